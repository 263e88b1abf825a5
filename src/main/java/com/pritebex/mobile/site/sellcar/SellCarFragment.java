/*
 * Shows an image that opens a separate companion app when it is installed, or offers to download
 * it when it is not. ButterKnife binds ivStrongcarBg in onCreateView and unbinds it in
 * onDestroyView. The missing-app case posts message 1 to a main-thread Handler, which builds a
 * VersionBean and passes it to CLWUpdataVersionUtils to show the download prompt.
 */
package com.pritebex.mobile.site.sellcar;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.extra.VersionBean;
import com.pritebex.mobile.site.widget.CLWUpdataVersionUtils;

public class SellCarFragment extends BaseFragment {
    public static SellCarFragment sellCarFragment;
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.iv_strongcar_bg)
    ImageView ivStrongcarBg;

    /**
     * Returns sellCarFragment when it is non-null; otherwise it creates a new fragment without
     * storing it, so each such call yields a distinct instance.
     */
    public static SellCarFragment getInstance() {
        if (sellCarFragment == null) {
            return new SellCarFragment();
        }
        return sellCarFragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = View.inflate(getContext(), R.layout.fragment_sellcarfragement_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        ivStrongcarBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the companion app's welcome activity directly by explicit component
                // name, which must match that app's package and class exactly.
                if (CommentMethod.isApplicationAvilible(getActivity(), "com.pritebex.mobile.strongcar")) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName("com.pritebex.mobile.strongcar", "com.pritebex.mobile.strongcar.extra.WelComeActivity");
                    intent.setComponent(cn);
                    startActivity(intent);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        return rootView;

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // VersionBean fields are used as the prompt's title, its progress text and the
                // address of the package to download.
                VersionBean versionBean = new VersionBean();
                versionBean.setVersion("车小强APP");
                versionBean.setChangeLog("正在下载，请稍后");
                versionBean.setDownloadUrl("https://pics.appmaker.example/app/strongcar.apk");
                CLWUpdataVersionUtils.getInstance().checkUpdateInfo(getActivity(), versionBean, "您还没有安装车小强APP，是否立即下载？");
                CLWUpdataVersionUtils.getInstance().setOnCheckUpdataProcessListener(new CLWUpdataVersionUtils.OnCheckUpdataProcessListener() {
                    @Override
                    public void onCheckUpdataDone(int responseCode, String msg) {

                    }
                });
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ivStrongcarBg so the fragment keeps no reference to the destroyed view hierarchy.
        unbinder.unbind();
    }

}
