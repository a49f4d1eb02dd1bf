package com.jalrotro.duoduobaika.event;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 发出的事件要送到以另一个名字订阅的页面：登录/注册 → 手机号页，找回密码 → 短信页，设置支付密码 → 短信页
 */
@RunWith(RobolectricTestRunner.class)
public class EventLinksTest {

    private int loggedIn, pwdReset, payPwdSet;

    @Subscribe
    public void onLoginedEvent(com.jalrotro.duoduobaika.callback.OrderModel event) {
        loggedIn++;
    }

    @Subscribe
    public void onGetPwdOkEvent(LoanModel event) {
        pwdReset++;
    }

    @Subscribe
    public void onGetPayPwdOkEvent(BankCardModel event) {
        payPwdSet++;
    }

    @Test
    public void postedEvents_reachTheListenersOfTheOtherName() {
        EventBus bus = EventBus.getDefault();
        bus.register(this);
        try {
            bus.post(new OrderModel());
            bus.post(new RegisterSuccessEvent());
            bus.post(new GetPwdOkEvent());
            bus.post(new PayPwdSetEvent());
        } finally {
            bus.unregister(this);
        }
        assertEquals(2, loggedIn);
        assertEquals(1, pwdReset);
        assertEquals(1, payPwdSet);
    }
}
