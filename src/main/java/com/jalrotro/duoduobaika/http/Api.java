package com.jalrotro.duoduobaika.http;

import com.jalrotro.duoduobaika.vo.AddressVo;
import com.jalrotro.duoduobaika.vo.BaseVo;
import com.jalrotro.duoduobaika.vo.CancelOrderVo;
import com.jalrotro.duoduobaika.vo.DelayVo;
import com.jalrotro.duoduobaika.vo.DeviceVo;
import com.jalrotro.duoduobaika.vo.ExpressVo;
import com.jalrotro.duoduobaika.vo.HomeInfoVo;
import com.jalrotro.duoduobaika.vo.IndexLimit;
import com.jalrotro.duoduobaika.vo.MapResult;
import com.jalrotro.duoduobaika.vo.MessageVo;
import com.jalrotro.duoduobaika.vo.OperatorVo;
import com.jalrotro.duoduobaika.vo.OrderVo;
import com.jalrotro.duoduobaika.vo.PayindexVo;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;
import com.jalrotro.duoduobaika.vo.RealNameInfoVo;
import com.jalrotro.duoduobaika.vo.ResultList;
import com.jalrotro.duoduobaika.vo.SubmitVo;
import com.jalrotro.duoduobaika.vo.VersionVo;
import com.jalrotro.duoduobaika.vo.ZhimaVo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务器接口：每个方法 POST 到同名路径（参数为表单字段），应答为 {"code":0,"msg":"...","data":...}
 */
public interface Api {

    /**
     * 检查版本（display 决定进入哪个界面）
     */
    @FormUrlEncoded
    @POST("appVersion")
    Observable<HttpResult<VersionVo>> appVersion(@Field("platform") String platform,
            @Field("versionName") String versionName, @Field("channel") String channel);

    /**
     * 升级信息
     */
    @FormUrlEncoded
    @POST("getFarOut")
    Observable<HttpResult<VersionVo>> getFarOut(@Field("platform") String platform,
            @Field("versionName") String versionName);

    /**
     * 首页轮播图和滚动信息
     */
    @POST("requestHomeInfo")
    Observable<HttpResult<HomeInfoVo>> requestHomeInfo();

    /**
     * 首页额度信息
     */
    @POST("indexLimit")
    Observable<HttpResult<ResultList<IndexLimit>>> indexLimit();

    /**
     * 完善资料状态
     */
    @POST("queryPerfectInfo")
    Observable<HttpResult<PerfectInfoStatusVo>> queryPerfectInfo();

    /**
     * 检查当前是否可以借款
     */
    @POST("checkBorrow")
    Observable<HttpResult<Object>> checkBorrow();

    /**
     * 手机号是否已注册：code "0" 未注册，"1" 已注册
     */
    @FormUrlEncoded
    @POST("checkPhone")
    Observable<HttpResult<Map<String, String>>> checkPhone(@Field("phone") String phone);

    /**
     * 登录，返回 token
     */
    @FormUrlEncoded
    @POST("login")
    Observable<HttpResult<Map<String, String>>> login(@Field("phone") String phone,
            @Field("password") String password);

    /**
     * 注册，返回 token
     */
    @FormUrlEncoded
    @POST("register")
    Observable<HttpResult<Map<String, String>>> register(@Field("phone") String phone,
            @Field("password") String password, @Field("smsCode") String smsCode,
            @Field("channel") String channel);

    /**
     * 注册、找回密码的短信验证码
     */
    @FormUrlEncoded
    @POST("getSmsCode")
    Observable<HttpResult<Object>> getSmsCode(@Field("phone") String phone);

    /**
     * 支付短信验证码
     */
    @FormUrlEncoded
    @POST("getSmsCode")
    Observable<HttpResult<MapResult<BaseVo>>> getSmsCode(@Field("infoId") int infoId);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("checkSmsCode")
    Observable<HttpResult<Object>> checkSmsCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * 找回登录密码（先经 checkSmsCode）
     */
    @FormUrlEncoded
    @POST("getPassword")
    Observable<HttpResult<Object>> getPassword(@Field("phone") String phone,
            @Field("newPassword") String newPassword);

    /**
     * 修改密码：type "1" 登录密码，"0" 交易密码
     */
    @FormUrlEncoded
    @POST("updatePassWord")
    Observable<HttpResult<Object>> updatePassWord(@Field("type") String type, @Field("oldPwd") String oldPwd,
            @Field("newPwd") String newPwd);

    /**
     * 设置交易密码
     */
    @FormUrlEncoded
    @POST("setPayPwd")
    Observable<HttpResult<Object>> setPayPwd(@Field("payPwd") String payPwd,
            @Field("confirmPayPwd") String confirmPayPwd);

    /**
     * 校验当前交易密码
     */
    @FormUrlEncoded
    @POST("checkPayPwd")
    Observable<HttpResult<Object>> checkPayPwd(@Field("payPwd") String payPwd);

    /**
     * 交易密码状态："0" 未设置，"1" 已设置
     */
    @POST("getPayPwdStatus")
    Observable<HttpResult<String>> getPayPwdStatus();

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<HttpResult<Object>> feedback(@Field("content") String content);

    /**
     * 消息列表
     */
    @FormUrlEncoded
    @POST("getUserMessages")
    Observable<HttpResult<List<MessageVo>>> getUserMessages(@Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize);

    /**
     * 消息详情
     */
    @FormUrlEncoded
    @POST("getUserMessageDetail")
    Observable<HttpResult<MessageVo>> getUserMessageDetail(@Field("id") String id);

    /**
     * 资讯列表
     */
    @FormUrlEncoded
    @POST("newsList")
    Observable<HttpResult<List<MessageVo>>> newsList(@Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize);

    /**
     * 设备列表
     */
    @FormUrlEncoded
    @POST("devicelist")
    Observable<HttpResult<List<DeviceVo>>> devicelist(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 借款确认信息（deviceId 为档次 limitId）
     */
    @FormUrlEncoded
    @POST("submitOrderInfo")
    Observable<HttpResult<SubmitVo>> submitOrderInfo(@Field("deviceId") String deviceId);

    /**
     * 提交借款，返回订单号
     */
    @FormUrlEncoded
    @POST("applyLoan")
    Observable<HttpResult<String>> applyLoan(@Field("perPayMoney") String perPayMoney,
            @Field("penaltyAmount") String penaltyAmount, @Field("performanceDay") String performanceDay,
            @Field("totalMoney") String totalMoney, @Field("payPwd") String payPwd,
            @Field("deviceId") String deviceId, @Field("equipmentName") String equipmentName,
            @Field("os") String os, @Field("longitude") String longitude, @Field("latitude") String latitude,
            @Field("netType") String netType);

    /**
     * 订单列表：type 0 进行中，1 已关闭
     */
    @FormUrlEncoded
    @POST("orderList")
    Observable<HttpResult<ResultList<OrderVo>>> orderList(@Field("type") int type, @Field("page") int page,
            @Field("pageSize") int pageSize);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("orderDetail")
    Observable<HttpResult<OrderVo>> orderDetail(@Field("orderId") String orderId);

    /**
     * 还款信息
     */
    @FormUrlEncoded
    @POST("cancelOrderInfo")
    Observable<HttpResult<MapResult<CancelOrderVo>>> cancelOrderInfo(@Field("orderId") String orderId);

    /**
     * 续期信息
     */
    @FormUrlEncoded
    @POST("delayContract")
    Observable<HttpResult<DelayVo>> delayContract(@Field("orderId") String orderId);

    /**
     * 发起支付：type 1 还款，2 续期
     */
    @FormUrlEncoded
    @POST("userPay")
    Observable<HttpResult<PayindexVo>> userPay(@Field("orderId") int orderId, @Field("type") int type);

    /**
     * 确认支付
     */
    @FormUrlEncoded
    @POST("confirmPay")
    Observable<HttpResult<MapResult<BaseVo>>> confirmPay(@Field("infoId") int infoId,
            @Field("smsCode") String smsCode);

    /**
     * 寄回地址和快递公司
     */
    @FormUrlEncoded
    @POST("logisticsInfo")
    Observable<HttpResult<ExpressVo>> logisticsInfo(@Field("orderId") String orderId);

    /**
     * 保存物流信息
     */
    @FormUrlEncoded
    @POST("saveLogistics")
    Observable<HttpResult<Object>> saveLogistics(@Field("orderId") String orderId,
            @Field("expressNo") String expressNo, @Field("expressId") int expressId);

    /**
     * 已绑定的银行卡：bankName、cardType、cardNo
     */
    @POST("queryBankCard")
    Observable<HttpResult<Map<String, String>>> queryBankCard();

    /**
     * 绑定银行卡（验证码发到银行预留手机号）
     */
    @FormUrlEncoded
    @POST("bindBankCard")
    Observable<HttpResult<Object>> bindBankCard(@Field("name") String name, @Field("cardNo") String cardNo,
            @Field("bankName") String bankName, @Field("phone") String phone, @Field("smsCode") String smsCode);

    /**
     * 上传通讯录：JSON 数组，每条 name、phone
     */
    @FormUrlEncoded
    @POST("uploadContacts")
    Observable<HttpResult<Object>> uploadContacts(@Field("contacts") String contacts);

    /**
     * 实名信息和选项列表
     */
    @POST("queryRealNameInfo")
    Observable<HttpResult<RealNameInfoVo>> queryRealNameInfo();

    /**
     * 省市区
     */
    @POST("getAddress")
    Observable<HttpResult<List<AddressVo>>> getAddress();

    /**
     * 提交实名信息
     */
    @FormUrlEncoded
    @POST("realNameVerify")
    Observable<HttpResult<Object>> realNameVerify(@Field("name") String name, @Field("cardNo") String cardNo,
            @Field("education") int education, @Field("marriage") int marriage,
            @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("areaId") int areaId,
            @Field("address") String address, @Field("lengthOfStay") int lengthOfStay);

    /**
     * 上传图片：type 1 人脸，2 身份证正面，3 身份证反面
     */
    @POST("uploadImages")
    Observable<HttpResult<Map<String, String>>> uploadImages(@Body MultipartBody body);

    /**
     * 芝麻信用授权
     */
    @FormUrlEncoded
    @POST("requestZhima")
    Observable<HttpResult<ZhimaVo>> requestZhima(@Field("type") String type);

    /**
     * 运营商认证
     */
    @FormUrlEncoded
    @POST("operatorVerify")
    Observable<HttpResult<OperatorVo>> operatorVerify(@Field("userPhone") String userPhone,
            @Field("servicePassword") String servicePassword);

    /**
     * 运营商后续认证
     */
    @FormUrlEncoded
    @POST("operatorReVerify")
    Observable<HttpResult<OperatorVo>> operatorReVerify(@Field("userPhone") String userPhone,
            @Field("servicePassword") String servicePassword, @Field("smsCode") String smsCode,
            @Field("jxlToken") String jxlToken, @Field("website") String website,
            @Field("queryPassword") String queryPassword);
}
