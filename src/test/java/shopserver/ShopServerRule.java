package shopserver;

import com.weltetia.common.login.LoginUserBase;

import org.junit.rules.ExternalResource;

/**
 * Each test meets the shop server replacement started, with every user's state forgotten, and
 * leaves no one signed in.
 */
public class ShopServerRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        ShopServer.start();
        ShopServer.reset();
    }

    @Override
    protected void after() {
        LoginUserBase.login(null);
    }
}
