package com.jalrotro.duoduobaika.http;

import static org.junit.Assert.assertEquals;

import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.vo.MessageVo;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;
import com.jalrotro.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 绑定银行卡、查看银行卡、上传通讯录、资讯列表的接口（J16-J18、J42）
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCallsTest {
    private static StandInServer server;
    private static int users;
    private Api api;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer(0, 1);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("duoduobaika.base_url");
    }

    @Before
    public void setUp() {
        System.setProperty("duoduobaika.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        api = HttpManager.getApi();
        String phone = "1390000000" + users++;
        data(api.getSmsCode(phone));
        String token = data(api.register(phone, "abc123", server.getLastSmsCode(phone), "test")).get("token");
        PreferenceUtil.putString("token", token);
    }

    private static <T> T data(Observable<HttpResult<T>> call) {
        HttpResult<T> result = call.blockingFirst();
        assertEquals(result.getMsg(), 0, result.getCode());
        return result.getData();
    }

    private static String failure(Observable<? extends HttpResult<?>> call) {
        return call.blockingFirst().getMsg();
    }

    private String verifyRealName() {
        Map<String, String> front = null;
        for (int type = 1; type <= 3; type++) {
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", String.valueOf(type))
                    .addFormDataPart("attach", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2}))
                    .build();
            Map<String, String> uploaded = data(api.uploadImages(body));
            if (type == 2) front = uploaded;
        }
        data(api.realNameVerify(front.get("realName"), front.get("idCardNumber"), 1, 1, 110000, 110100, 110101, "一号", 1));
        return front.get("realName");
    }

    @Test
    public void bindBankCard_needsRealNameBankSmsAndValidNumber_thenShowsCardAndSetsFlag() {
        assertEquals("请先进行实名认证", failure(api.bindBankCard("张三", "6225880000000001", "招商银行", "13700000000", "1")));
        String name = verifyRealName();
        assertEquals("尚未绑定银行卡", failure(api.queryBankCard()));

        data(api.getSmsCode("13700000000"));
        String code = server.getLastSmsCode("13700000000");
        assertEquals("持卡人须为实名认证本人", failure(api.bindBankCard("某某", "6225880000000001", "招商银行", "13700000000", code)));
        assertEquals("银行卡号有误", failure(api.bindBankCard(name, "6225880000000000", "招商银行", "13700000000", code)));
        assertEquals("暂不支持该银行", failure(api.bindBankCard(name, "6225880000000001", "某银行", "13700000000", code)));
        assertEquals("验证码错误", failure(api.bindBankCard(name, "6225880000000001", "招商银行", "13700000000", "x")));
        data(api.bindBankCard(name, "6225880000000001", "招商银行", "13700000000", code));

        Map<String, String> card = data(api.queryBankCard());
        assertEquals("招商银行 储蓄卡 6225880000000001", card.get("bankName") + " " + card.get("cardType") + " " + card.get("cardNo"));
        assertEquals(1, data(api.queryPerfectInfo()).getIsCard());
        // 验证码用过即失效
        assertEquals("验证码错误", failure(api.bindBankCard(name, "6225880000000001", "招商银行", "13700000000", code)));
    }

    @Test
    public void uploadContacts_refusesEmptyList_andSetsPhoneFlag() {
        assertEquals("通讯录为空", failure(api.uploadContacts("[]")));
        PerfectInfoStatusVo before = data(api.queryPerfectInfo());
        data(api.uploadContacts("[{\"name\":\"妈妈\",\"phone\":\"13800000001\"}]"));
        assertEquals(0 + " " + 1, before.getIsPhone() + " " + data(api.queryPerfectInfo()).getIsPhone());
    }

    @Test
    public void newsList_isPaged() {
        List<MessageVo> first = data(api.newsList(1, 2));
        List<MessageVo> second = data(api.newsList(2, 2));
        assertEquals(2 + " " + 1, first.size() + " " + second.size());
        assertEquals("个人所得税专项附加扣除", first.get(1).getTitle());
    }
}
