/*
 * Shows one order's details, its progress timeline and, for some statuses, the repay and renew
 * buttons. initViews reads the order id and builds the adapter once. loadOrderDetail runs on every
 * onResume, so the screen refreshes after the user returns from the repay or renewal page. The
 * response replaces the adapter rows, is stored in orderInfo and sets colours by status; the row
 * binder also reads orderInfo, so rows reflect the last loaded order. tv_huankuan and tv_xuqi open
 * OrderCancelFragment and DelayContractFragment in a ContainerFullActivity with the same order id.
 */
package com.jalrotro.duoduobaika.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.databinding.LogisticsItemBinding;
import com.jalrotro.duoduobaika.databinding.OrderDetailBinding;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.vo.LogisticsVo;
import com.jalrotro.duoduobaika.vo.OrderVo;
import com.jalrotro.library.rvlib.CommonAdapter;
import com.jalrotro.library.rvlib.ViewHolder;

public class OrderDetailFragment extends BaseFragment<OrderDetailBinding> implements View.OnClickListener {

    /**
     * Built in setupAdapter during initViews, so it exists before onResume triggers the first
     * load, which clears and refills it.
     */
    private CommonAdapter<LogisticsVo> progressAdapter;

    private String orderId;
    /**
     * Assigned before the new history is added to the adapter, so rows bound after that see the
     * new status and history list.
     */
    private OrderVo orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initViews() {
        binding.setOrderDetailFragment(this);

        readArguments();
        setupAdapter();
    }

    /**
     * The load sits here rather than in initViews, so it runs on first display and again every
     * time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        HttpManager.getApi().orderDetail(orderId)
                .compose(HttpManager.<OrderVo>handleObservable(this))
                .subscribe(new HttpSubscriber<OrderVo>(activity) {
                    @Override
                    protected void onSuccess(OrderVo vo) {
                        handleOrderDetail(vo);
                    }

                    protected void handleOrderDetail(OrderVo vo) {
                        // Old rows are cleared before the new history is added, so a reload never
                        // appends duplicates; a null history leaves the list empty.
                        if (!progressAdapter.getData().isEmpty()) {
                            progressAdapter.clearData();
                        }
                        orderInfo = vo;
                        if (vo.getHistoryList() != null) {
                            progressAdapter.addData(vo.getHistoryList());
                        }
                        binding.setOrderVo(vo);

                        // The bank line shows the card type, then the last four digits in
                        // full-width brackets only when the number is longer than four characters.
                        // Example: a ten-digit number ending 1234 appends （1234）; a four-character
                        // number adds nothing after the type; no type leaves just the label.
                        StringBuffer bankText = new StringBuffer("到账银行：");
                        if (!TextUtils.isEmpty(vo.getUserCardType())) {
                            bankText.append(vo.getUserCardType());
                            String cardNumber = vo.getUserCardCode();
                            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
                                bankText.append("（");
                                bankText.append(cardNumber.substring(cardNumber.length() - 4));
                                bankText.append("）");
                            }
                        }
                        binding.bankView.setText(bankText.toString());

                        //设置灰色、蓝色状态
                        switch (orderInfo.getStatus()) {
                            // Statuses 3, 7 and 10 get the themed background, white text and
                            // visible buttons. Statuses 5, 8 and 11 get a light grey background,
                            // dark text, a disabled status view and hidden buttons. Any other
                            // status only hides the buttons and keeps whatever colours were set
                            // before.
                            case 0x3:
                                binding.deviceLayout.setBackgroundResource(R.drawable.shape_theme_color_bg);
                                binding.statusView.setEnabled(true);
                                binding.statusView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.payKeyView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.lendAmountView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.phoneKeyView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.moneyDayView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.buttonsLayout.setVisibility(View.VISIBLE);
                                break;
                            case 0x5:
                            case 0x8:
                            case 0xB:
                                // A literal ARGB colour int with full alpha, applied directly
                                // instead of through a resource.
                                binding.deviceLayout.setBackgroundColor(0xFFF9F9F9);
                                binding.statusView.setEnabled(false);
                                binding.statusView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.payKeyView.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.lendAmountView.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.phoneKeyView.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.moneyDayView.setTextColor(ContextCompat.getColor(activity, R.color.black_text));
                                binding.buttonsLayout.setVisibility(View.GONE);
                                break;
                            case 0x7:
                            case 0xA:
                                binding.deviceLayout.setBackgroundResource(R.drawable.shape_theme_color_bg);
                                binding.statusView.setEnabled(true);
                                binding.statusView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.payKeyView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.lendAmountView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.phoneKeyView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.moneyDayView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                                binding.buttonsLayout.setVisibility(View.VISIBLE);
                                break;
                            default:
                                binding.buttonsLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
    }

    private void setupAdapter() {
        // Every row uses the same layout and view type 0, and each bind looks up its LogisticsVo
        // by position in the adapter's data.
        progressAdapter = new CommonAdapter<LogisticsVo>()
                .setViewTypeProvider(new CommonAdapter.ViewTypeProvider() {
                    @Override
                    public int getLayoutId(int position) {
                        return R.layout.item_order_progress_axis;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return 0;
                    }
                })
                .setBindListener(new CommonAdapter.BindListener() {
                    @Override
                    public void onBind(ViewHolder holder, Integer position) {
                        LogisticsItemBinding bind = (LogisticsItemBinding) holder.getBinding();
                        LogisticsVo dataVo = progressAdapter.getData().get(position);

                        String text = dataVo.getStatusStr();
                        // The status text carries literal backslash-n pairs. The Java string
                        // "\\\\n" is the regex \\n, which matches a backslash followed by n and
                        // replaces it with a real line break.
                        bind.contentText.setText(text.replaceAll("\\\\n", "\n"));

                        //设置蓝色，灰色进度圆点
                        switch (orderInfo.getStatus()) {
                            // Statuses 5, 8 and 11 draw the connectors and dot in grey; every
                            // other status uses the theme colour and a blue dot. The status-2
                            // branch below can then override parts of this.
                            case 0x5:
                            case 0x8:
                            case 0xB:
                                bind.axisHeader.setBackgroundResource(R.color.gray);
                                bind.axisIcon.setImageResource(R.drawable.shape_circle_gray);
                                bind.axisFooter.setBackgroundResource(R.color.gray);
                                break;
                            default:
                                bind.axisHeader.setBackgroundResource(R.color.theme_text);
                                bind.axisIcon.setImageResource(R.drawable.shape_circle_blue);
                                bind.axisFooter.setBackgroundResource(R.color.theme_text);
                                break;
                        }

                        // A single-entry history hides both connectors. Otherwise the first row
                        // hides its upper line and the last row its lower one. Example with three
                        // rows: row 0 shows only the footer, row 1 both, row 2 only the header.
                        if (orderInfo != null && orderInfo.getHistoryList().size() == 1) {
                            bind.axisHeader.setVisibility(View.INVISIBLE);
                            bind.axisFooter.setVisibility(View.INVISIBLE);
                        } else {
                            //首尾节点隐藏外侧连线
                            if (position == 0) {
                                bind.axisHeader.setVisibility(View.INVISIBLE);
                                bind.axisFooter.setVisibility(View.VISIBLE);
                            } else if (position == progressAdapter.getData().size() - 1) {
                                bind.axisHeader.setVisibility(View.VISIBLE);
                                bind.axisFooter.setVisibility(View.INVISIBLE);
                            } else {
                                bind.axisHeader.setVisibility(View.VISIBLE);
                                bind.axisFooter.setVisibility(View.VISIBLE);
                            }

                            //设置当前进度点的颜色
                            if (orderInfo.getStatus() == 2) {
                                // For status 2 the segment leading to the final point turns grey.
                                // Example with four rows: row 3 gets a grey header and dot, and
                                // row 2 a grey footer, overriding the theme colours set above.
                                if (position == progressAdapter.getData().size() - 1) {
                                    bind.axisHeader.setBackgroundResource(R.color.gray);
                                    bind.axisIcon.setImageResource(R.drawable.shape_circle_gray);
                                } else if (position == progressAdapter.getData().size() - 2) {
                                    bind.axisFooter.setBackgroundResource(R.color.gray);
                                }
                            }
                        }
                    }
                })
                .bindRecyclerView(binding.recyclerView);
    }

    /**
     * Both buttons pass the order id as a string under "orderId", which the repay and renewal
     * fragments read with getString; page_name picks the fragment to show.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_huankuan:// 跳转到订单取消页面
                Bundle payBundle = new Bundle();
                payBundle.putString("orderId", orderId);
                payBundle.putString("page_name", "OrderCancelFragment");
                openActivity(ContainerFullActivity.class, payBundle);
                break;
            case R.id.tv_xuqi:// 跳转到续期页面
                Bundle delayBundle = new Bundle();
                delayBundle.putString("orderId", orderId);
                delayBundle.putString("page_name", "DelayContractFragment");
                openActivity(ContainerFullActivity.class, delayBundle);
                break;
        }
    }

}
