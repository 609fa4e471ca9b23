/*
 * Loads the consult order list, splits it into tabs by order state, and tracks the detail of one
 * selected order. Setting refreshing re-runs the list fetch and, when an id is selected,
 * re-fetches that detail. Setting atOrderId fetches the detail for the new id. All five filtered
 * lists derive from allConsult, so one fetch feeds every tab, and commitComment reads whatever
 * detail is loaded when it is called.
 */
package lorritro.module.consult.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import lorritro.api.consult.entity.CommentItem
import lorritro.api.consult.entity.OrderItem
import lorritro.library.common.retrofit.entity.SimpleResponse
import lorritro.module.consult.entity.ConsultItem
import lorritro.module.consult.model.ConsultRepository

import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsultManageVM : ViewModel() {
    private val refreshing: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * switchMap runs again on every value set on refreshing, including its initial false, so each
     * requestRefresh starts a new fetch and drops the previous one.
     */
    val allConsult = Transformations.switchMap(refreshing) {
        liveData { emit(ConsultRepository.getOrderList(null)) }
    }
    val notPayConsult = Transformations.map(allConsult) {
        // Passing -1 as the second state leaves one real state to match, for example 2 alone for
        // unpaid orders.
        return@map filterOrdersByState(2, -1, it)
    }
    val ingConsult = Transformations.map(allConsult) {
        return@map filterOrdersByState(4, 5, it)
    }
    val endConsult = Transformations.map(allConsult) {
        return@map filterOrdersByState(6, -1, it)
    }
    val cancelConsult = Transformations.map(allConsult) {
        return@map filterOrdersByState(1, 3, it)
    }
    val complaintConsult = Transformations.map(allConsult) {
        return@map filterOrdersByState(7, -1, it)
    }
    /**
     * Keeps the input order, and an empty list gives an empty list.
     */
    private fun filterOrdersByState(state: Int,
                                    stateSecond: Int,
                                    allOrder: List<OrderItem>): List<OrderItem> {
        val filtrationOrder: ArrayList<OrderItem> = arrayListOf()
        allOrder.forEach {
            if (it.statePlus == state || it.statePlus == stateSecond) {
                filtrationOrder.add(it)
            }
        }
        return filtrationOrder
    }
    val atOrderId = MutableLiveData<String>()
    val atDetail = MediatorLiveData<ConsultItem>().apply {
        addSource(refreshing) {
            // A false flag or no selected id skips the detail reload.
            if (it && atOrderId.value != null) {
                viewModelScope.launch {
                    atOrderId.value?.let {
                        val tmp = ConsultRepository.getConsultDetail(it)
                        // A null result keeps the detail already shown, unlike the atOrderId
                        // source below, which assigns null.
                        if (tmp != null) value = tmp
                    }
                }
            }
        }
        addSource(atOrderId) {
            it?.let {
                viewModelScope.launch {
                    value = ConsultRepository.getConsultDetail(it)
                }
            }
        }
    }
    /**
     * Re-emits each detail through a new liveData block.
     */
    val atCastDetail = Transformations.switchMap(atDetail) { detail ->
        liveData { emit(detail) }
    }
    // 载入咨询详情
    fun loadConsultDetail(id: String) {
        viewModelScope.launch {
            // Setting the id is what makes atDetail fetch the detail.
            atOrderId.value = id
            ConsultRepository.getConsultDetail(id)
        }
    }
    // 发表点评
    fun commitComment(value: String, success: (SimpleResponse) -> Unit) {
        viewModelScope.launch {
            ConsultRepository.commitComment(CommentItem().apply {
                // These ids come from the detail loaded at call time and are null if none has
                // loaded yet.
                userId = atDetail.value?.inquiryBillRecord?.userId
                doctorId = atDetail.value?.inquiryBillRecord?.doctorId
                orderId = atDetail.value?.inquiryBillRecord?.id
                this.content = value
            }, object: Callback<SimpleResponse> {
                // A failed request also calls success, with code -1.
                override fun onFailure(call: Call<SimpleResponse>, t: Throwable) = success(SimpleResponse())
                override fun onResponse(call: Call<SimpleResponse>,
                                        response: Response<SimpleResponse>) {
                    // A response without a body is reported as an empty SimpleResponse.
                    success(response.body() ?: SimpleResponse())
                    // 网络请求访问正常
                }
            })
        }
    }
    // 刷新当前订单
    fun requestRefresh() {
        // Setting true again still notifies observers, so every call reloads.
        refreshing.value = true
    }
    // 设置当前id
    fun setAtOrderId(id: String) {
        atOrderId.value = id
    }
}
