/*
 * A form that collects the legal person's name and photos of both sides of the ID card into one
 * EnterpriseInfor. The form begins with an empty instance, and if a sticky EnterpriseInfor exists
 * when it registers, initData adopts it and prefills the fields. Tapping a card starts the picture
 * picker with a request code for that side, and onActivityResult stores the picked image's
 * compressed path. Confirm checks name, front and back in that order, then writes the name, posts
 * the object sticky and stacks BusinessInforFragment above this one.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.myself.ScrappedCar.event.EnterpriseInfor;
import com.pritebex.mobile.site.widget.PicSelectUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtificialPersonFragment extends BaseFragment {

    @BindView(R.id.et_artificial_name)
    EditText etArtificialName;
    @BindView(R.id.iv_scrapped_car_id_card_back)
    ImageView ivScrappedCarIdCardBack;
    @BindView(R.id.iv_scrapped_car_id_card_front)
    ImageView ivScrappedCarIdCardFront;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private View rootView;
    Unbinder unbinder;

    /**
     * Request codes that tell onActivityResult which card side a picked image belongs to; they
     * only need to differ from each other.
     */
    private static final int IDCARDBACK = 101;
    private static final int IDCARDFRONT = 102;
    /**
     * The object that gathers the name and photo paths and is posted onward; initData replaces it
     * with any delivered instance, so later edits go into that one.
     */
    private EnterpriseInfor enterpriseInfor = new EnterpriseInfor();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ll_scrapped_car_artifical_person, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered after binding because any sticky EnterpriseInfor is delivered during this
        // call and initData writes to the bound views.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initData(EnterpriseInfor enterpriseInfor) {
        // The delivered object is kept itself rather than its fields, so photo picks and the name
        // are written straight into it.
        this.enterpriseInfor = enterpriseInfor;
        etArtificialName.setText(this.enterpriseInfor.getLegalPerson());
        Glide.with(getActivity()).load(this.enterpriseInfor.getBackCard()).into(ivScrappedCarIdCardBack);
        Glide.with(getActivity()).load(this.enterpriseInfor.getFrontCard()).into(ivScrappedCarIdCardFront);

    }

    @OnClick({R.id.iv_scrapped_car_id_card_back, R.id.iv_scrapped_car_id_card_front, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scrapped_car_id_card_back://反面
                showAlbum(IDCARDBACK);
                break;
            case R.id.iv_scrapped_car_id_card_front://正面
                showAlbum(IDCARDFRONT);
                break;
            case R.id.tv_confirm:
                // The checks run in a fixed order and stop at the first gap; with a name typed and
                // only the back photo picked, the front-photo message is shown.
                if (TextUtils.isEmpty((etArtificialName.getText().toString()))) {
                    Toast.makeText(getActivity(), "法人姓名不能为空", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(enterpriseInfor.getFrontCard())) {
                    Toast.makeText(getActivity(), "身份证正面照片不能为空", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(enterpriseInfor.getBackCard())) {
                    Toast.makeText(getActivity(), "身份证反面照片不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // The name is copied in only once every check has passed.
                    enterpriseInfor.setLegalPerson(etArtificialName.getText().toString());
                    // Posting sticky lets BusinessInforFragment receive the filled object when it
                    // registers; EventBus keeps only the latest sticky event of a type, so this
                    // replaces the one the activity posted.
                    EventBus.getDefault().postSticky(enterpriseInfor);
                    // Hiding instead of replacing keeps this view and its entries alive, so Back
                    // from the next step returns to a filled form.
                    getFragmentManager().beginTransaction().addToBackStack("artificial").hide(this).add(R.id.fl_content, new BusinessInforFragment(), "business").commit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void showAlbum(int type) {
        // One picture per pick, so the result list read in onActivityResult holds a single entry.
        int maxCount = 1;
        PicSelectUtils.select(this, maxCount, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick keeps whatever photo was stored before.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IDCARDBACK:
                    List<LocalMedia> mSelectListBack = PictureSelector.obtainMultipleResult(intent);
                    // The compressed path is stored, not the original, and it is what the confirm
                    // check tests for emptiness.
                    enterpriseInfor.setBackCard(mSelectListBack.get(0).getCompressPath());
                    Glide.with(getActivity()).load(enterpriseInfor.getBackCard()).into(ivScrappedCarIdCardBack);
                    break;
                case IDCARDFRONT:
                    List<LocalMedia> mSelectListFront = PictureSelector.obtainMultipleResult(intent);
                    enterpriseInfor.setFrontCard(mSelectListFront.get(0).getCompressPath());
                    Glide.with(getActivity()).load(enterpriseInfor.getFrontCard()).into(ivScrappedCarIdCardFront);
                    break;
                default:
                    break;
            }
        }

    }

}
