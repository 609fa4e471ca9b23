/*
 * Copies the ENTER_ID extra into NewsWebActivity.entryId and keeps the field's current value when
 * the intent has no extras or no such key; it also looks up the serialization service on every
 * injection.
 */
package lorritro.module.news.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsWebActivity substitute = (NewsWebActivity)target;
    substitute.entryId = substitute.getIntent().getExtras() == null ? substitute.entryId : substitute.getIntent().getExtras().getString("ENTER_ID", substitute.entryId);
  }
}
