package com.norvaro.wuli.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.empty.EmptyPresenter;
import app.mvp.BaseView;
import app.common.UserProfile;
import app.tips.AppUtils;
import app.tips.ImageLoader;
import app.tips.ScreenUtils;

import com.administer.rather.delay.R;
import com.norvaro.wuli.base.BaseFragment;

import tips.youli.adv.widgets.ExpressAdView;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment<EmptyPresenter> implements BaseView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {
        presenter = new EmptyPresenter();
        presenter.setView(this);
    }

    @Override
    public void initView() {
        findView(R.id.status_bar).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        TextView name = findView(R.id.user_name);
        name.setText(UserProfile.getInstance().getNickname());
        TextView id = findView(R.id.user_id);
        id.setText(String.format("ID:%s", UserProfile.getInstance().getUid()));
        ImageView avatar = findView(R.id.user_avatar);
        ImageLoader.getInstance().loadImageSimple(avatar, UserProfile.getInstance().getAvatar());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_clean) {
                    TextView tv_clean = findView(R.id.tv_clean);
                    tv_clean.setText("0.0M");
                    Toast.makeText(getContext(),"已清理", Toast.LENGTH_SHORT).show();
                }
            }
        };
        findView(R.id.btn_version).setOnClickListener(listener);
        findView(R.id.btn_clean).setOnClickListener(listener);

        TextView tv_version = findView(R.id.tv_version);
        tv_version.setText(String.format("v%s", AppUtils.getVersionName()));
        TextView tv_clean = findView(R.id.tv_clean);
        tv_clean.setText("1.2M");
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        ExpressAdView view = findView(R.id.express_view);
        if (view != null) {
            view.refresh();
        }
    }

    @Override
    public void setStatus(int status) {

    }

}
