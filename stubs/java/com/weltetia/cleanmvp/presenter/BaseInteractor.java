// Stand-in for the host's com.weltetia.cleanmvp.presenter.BaseInteractor: the base of a page's
// data source, which hands its results to the presenters as events on the default EventBus.
package com.weltetia.cleanmvp.presenter;

import com.weltetia.cleanmvp.common.BaseEvent;

import de.greenrobot.event.EventBus;

public class BaseInteractor {

    public void postEvent(BaseEvent event) {
        EventBus.getDefault().post(event);
    }
}
