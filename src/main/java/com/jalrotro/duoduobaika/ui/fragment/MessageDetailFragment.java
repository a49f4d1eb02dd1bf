/*
 * Loads one message by the id passed in the fragment arguments and binds the returned MessageVo to
 * the layout through data binding. With no arguments or an empty id, no request is made and the
 * layout stays unbound.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.MessageItemBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.vo.MessageVo;

public class MessageDetailFragment extends BaseFragment<MessageItemBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            String id = args.getString("id");
            if (!TextUtils.isEmpty(id)) {
                loadDetail(id);
            }
        }
    }

    private void loadDetail(String id) {
        HttpManager.getApi().getUserMessageDetail(id)
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<MessageVo>(activity) {
                    @Override
                    protected void onSuccess(MessageVo result) {
                        bindDetail(result);
                    }

                    protected void bindDetail(MessageVo messageVo) {
                        // The result is bound whole; no field is read or checked here, so what
                        // appears is decided by the layout's expressions.
                        binding.setMessage(messageVo);
                    }
                });
    }
}
