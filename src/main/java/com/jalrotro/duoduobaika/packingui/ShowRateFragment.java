/*
 * Shows one of four rate images, chosen by the "pageType" string in the fragment arguments.
 */
package com.jalrotro.duoduobaika.packingui;

import android.os.Bundle;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.ShowRateFragmentBinding;
import com.jalrotro.duoduobaika.base.BaseFragment;

public class ShowRateFragment extends BaseFragment<ShowRateFragmentBinding>  {
    private String pageType="";
    @Override
    protected void initViews() {
        binding.setFragment(this);
         Bundle bundle=getArguments();
         // The arguments must be set and carry "pageType"; the field's "" default is replaced
         // here.
         pageType=bundle.getString("pageType");
         // The mapping is not in numeric order: "1" shows view3, "2" view2, "3" view4 and "4"
         // view1. Any other value sets no image.
         switch (pageType){
             case "1":
                 binding.rateImage.setImageResource(R.mipmap.icon_lilv_view3);
                 break;
             case "2":
                 binding. rateImage.setImageResource(R.mipmap.icon_lilv_view2);
                 break;
             case "3":
                 binding. rateImage.setImageResource(R.mipmap.icon_lilv_view4);
                 break;
             case "4":
                 binding. rateImage.setImageResource(R.mipmap.icon_lilv_view1);
                 break;
         }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_show_rate;
    }

}
