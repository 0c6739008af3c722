// Stand-in for the host's com.weltetia.cleanmvp.presenter.BaseNavigator: the base of a page's
// navigator (where the page's links lead); it holds nothing itself.
package com.weltetia.cleanmvp.presenter;

public class BaseNavigator {
}
