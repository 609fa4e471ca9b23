/*
 * Loads the list of open doctors once, then drives everything else from doctorId: each new ID
 * fetches that doctor's details, paged comments and settings, and each new settings value fetches
 * its word prices. Nothing doctor-specific is requested until doctorId gets its first value.
 */
package lorritro.module.consult.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import lorritro.api.consult.entity.CommentItem
import lorritro.api.doctor.entity.DoctorInfo
import lorritro.api.doctor.entity.DoctorSimple
import lorritro.api.doctor.entity.SettingState
import lorritro.api.doctor.entity.WordPrice
import lorritro.module.consult.model.ConsultRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * 展示医生模型
 */
class DoctorShowVM: ViewModel() {

    /**
     * 所有可开放使用的医生
     */
    val doctorList: LiveData<List<DoctorSimple>> = liveData { emit(ConsultRepository.getDoctorList()) }

    /**
     * 要展示的医生ID
     */
    val doctorId = MutableLiveData<String>()

    /**
     * 对应医生ID的详细信息
     */
    val doctorInfo: LiveData<DoctorInfo> = doctorId.switchMap {
        // A null result returns without emitting, so doctorInfo keeps the previous doctor's value.
        liveData { emit(ConsultRepository.getDoctorInfo(it) ?: return@liveData) }
    }

    /**
     * 医生对应评论
     */
    val doctorComment: Flow<PagingData<CommentItem>> = doctorId.asFlow()
        .flatMapLatest { ConsultRepository.getDoctorComments(it) }
        .cachedIn(viewModelScope)

    /**
     * 对应医生ID的设置
     */
    val doctorStates: LiveData<SettingState> = doctorId.switchMap {
        // A null result emits nothing, so wordPrices is not re-fetched for this ID either.
        liveData { emit(ConsultRepository.getSettingState(it) ?: return@liveData) }
    }

    /**
     * 对应医生设置的图文价格
     */
    val wordPrices: LiveData<List<WordPrice>> = doctorStates.switchMap {
        // This runs again on every settings emission; switchMap drops the older request's source,
        // so a late reply for earlier settings is not delivered.
        liveData { emit(ConsultRepository.getWordPrices(it)) }
    }

}
