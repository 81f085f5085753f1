package com.daltedex.smartdialer.lottery;

import com.daltedex.smartdialer.lottery.viewmanager.AbsViewManager;

/** What the lottery screen offers its view managers. */
public interface IView {
    AbsViewManager getPresenter(String key);

    void showWatchVideo();
}
