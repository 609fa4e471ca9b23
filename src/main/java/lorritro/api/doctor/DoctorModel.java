/*
 * Provider interface that exposes a Realm instance through getDoctor.
 */
package lorritro.api.doctor;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.realm.Realm;

/**
 * Doctor
 */
public interface DoctorModel extends IProvider {

    Realm getDoctor();

}
