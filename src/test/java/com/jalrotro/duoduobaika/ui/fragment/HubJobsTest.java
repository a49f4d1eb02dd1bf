package com.jalrotro.duoduobaika.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.duoduobaika.JobTest;
import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.MainActivity;
import com.jalrotro.duoduobaika.util.PreferenceUtil;
import com.jalrotro.duoduobaika.vo.MessageVo;
import com.jalrotro.library.rvlib.CommonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 主前台“我的”、消息、意见反馈、关于我们（J31-J35），登录拦截与连按两次返回退出
 */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest extends JobTest {

    private static String pageOf(Activity from) {
        // Removes the next started intent from the queue; it fails on null if nothing was started.
        return shadowOf(from).getNextStartedActivity().getStringExtra("page_name");
    }

    @Test
    public void mine_gatedByLogin_thenShowsPhone_andOpensItsPages() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        // Without login the "my" tab is refused: home stays checked and phone check opens instead.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertEquals("CheckPhoneFragment", pageOf(main));

        String phone = login();
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(main, R.id.tv_phone));
        // rows[i] opens pages[i]; keep both arrays in the same order.
        int[] rows = {R.id.tv_my_info, R.id.tv_message, R.id.tv_about_us, R.id.tv_settings};
        String[] pages = {"PerfectInfoFragment", "MessageFragment", "AboutUsFragment", "SettingsFragment"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(pages[i], pageOf(main));
        }
    }

    @Test
    public void mine_bankCard_unverifiedUserIsTold() throws Exception {
        login();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_my_bank).performClick();
        waitFor(() -> "您尚未进行实名认证".equals(ShadowToast.getTextOfLatestToast()));
        // An unverified user gets only the toast; no screen is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTwice_exits() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // The first back press only warns; the second, with no time advanced, finishes.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void messages_pageIn_andRowOpensDetail() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("page_name", "MessageFragment").putExtra("page_title", "消息中心");
        ActivityController<ContainerActivity> screen = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        Activity list = screen.get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Scrolling to the end loads the next page, which adds one row: 11 become 12.
        rv.scrollBy(0, 5000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // The row at position 10 is the 11th and opens detail id "11", which is checked after the
        // restart.
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        // 从详情返回：重新加载，不重复已加载的一页
        screen.pause().stop().restart().start().resume();
        List<MessageVo> rows = ((CommonAdapter<MessageVo>) rv.getAdapter()).getData();
        // The list holds 12 rows before the restart; the second wait ends when the reload leaves
        // exactly one page of 11.
        waitFor(() -> rows.size() != 11);
        waitFor(() -> rows.size() == 11);
        // All ids are distinct, so the reload replaced the list instead of appending to it.
        assertEquals(rows.size(), rows.stream().map(MessageVo::getId).distinct().count());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("MessageDetailFragment 11", next.getStringExtra("page_name") + " " + next.getStringExtra("id"));

        Activity detail = start(next);
        waitFor(() -> find(detail.getWindow().getDecorView(), TextView.class, "服务时间") != null);
        assertNotNull(find(detail.getWindow().getDecorView(), TextView.class, "2019-03-19 09:00:00"));
    }

    @Test
    public void aboutUs_showsVersion_andFeedbackIsSent() throws Exception {
        login();
        Activity about = open(ContainerActivity.class, "AboutUsFragment", "关于我们", new Bundle());
        assertEquals("多多白卡 V1.0", text(about, R.id.tv_version));
        about.findViewById(R.id.tv_feedback).performClick();
        Activity feedback = start(shadowOf(about).getNextStartedActivity());

        // Spaces alone count as empty.
        type(feedback, R.id.et_content, "   ");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "很好用");
        // The counter shows what is left of 200 characters: 200 − 3 = 197.
        assertEquals("197/200", text(feedback, R.id.tv_count));
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "意见反馈已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedback_refusedByServer_showsItsMessage_andStays() throws Exception {
        login();
        Activity feedback = open(ContainerActivity.class, "FeedbackFragment", "意见反馈", new Bundle());
        // Changed after the page opened, so only the submit goes out with a token the server
        // refuses.
        PreferenceUtil.putString("token", "expired");
        type(feedback, R.id.et_content, "很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }
}
