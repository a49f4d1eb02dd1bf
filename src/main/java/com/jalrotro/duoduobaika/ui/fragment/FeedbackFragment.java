/*
 * Collects free-text feedback, shows a live count of the characters left, and sends the text to
 * the server; on success it shows a toast and finishes the host activity.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.FeedbackBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.widgets.SimpleTextWatcher;

public class FeedbackFragment extends BaseFragment<FeedbackBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        addTextWatcher();
    }

    private void addTextWatcher() {
        binding.contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String s) {
                // Shows the characters left out of 200: with 35 characters typed, it displays
                // 165/200.
                binding.countText.setText((200 - s.length()) + "/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The text is trimmed before the check, so input of only spaces counts as empty
                // and is rejected with a toast; the trimmed text is what gets sent.
                String content = binding.contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showOnAnyThread("内容不能为空");
                    return;
                }
                submitFeedback(content);
                break;
        }
    }

    private void submitFeedback(String content) {
        HttpManager.getApi().feedback(content)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        ToastUtil.showOnAnyThread("意见反馈已提交");
                        // The screen closes only after the server has accepted the text; on
                        // failure nothing here closes it.
                        FeedbackFragment.this.activity.finish();
                    }
                });
    }
}
