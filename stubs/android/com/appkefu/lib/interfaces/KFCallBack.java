// Stand-in for the AppKefu chat SDK's KFCallBack (no registry serves the SDK): never called, since no chat opens.
package com.appkefu.lib.interfaces;

public interface KFCallBack {
    Boolean useTopRightBtnDefaultAction();

    void OnChatActivityTopRightButtonClicked();

    void OnECGoodsImageViewClicked(String goodsInfo);

    void OnECGoodsTitleDetailClicked(String goodsInfo);

    void OnECGoodsPriceClicked(String goodsInfo);

    void OnEcGoodsInfoClicked(String goodsInfo);

    Boolean userSelfFaqAction();

    void OnFaqButtonClicked();
}
