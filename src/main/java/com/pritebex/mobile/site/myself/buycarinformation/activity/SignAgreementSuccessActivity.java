/*
 * Shows the screen that confirms a signature, labels its link according to the "from" extra, and
 * opens the signed document image in GalleryActivity. Any call to finish() first starts
 * AgreementActivity for the same order. The three extras are read once in onCreate and used later
 * by the click handler and by finish().
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.widget.GalleryActivity;

import java.util.ArrayList;

public class SignAgreementSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_entrust_book)
    TextView tvEntrustBook;
    private String url;
    private String from;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_agreement_success);
        // Binding must come after setContentView, because the views are found in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("签署成功");
        url = getIntent().getStringExtra("imgUrl");
        orderId = getIntent().getStringExtra("orderId");
        from = getIntent().getStringExtra("from");
        // The intent must carry "from". The value "dealConfirm" selects the deal-confirmation
        // label, and any other value selects the handover label.
        if (from.equals("dealConfirm")) {
            tvEntrustBook.setText("查看成交确认书");
        } else {
            tvEntrustBook.setText("查看交接确认单");
        }
    }

    /**
     * Wraps the single "imgUrl" value in a one-item list and opens the gallery at index 0.
     */
    @OnClick(R.id.tv_entrust_book)
    public void onClick() {
        Intent intent = new Intent(this, GalleryActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        intent.putExtra("default_list", list);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Every call to finish(), including the default back navigation, first reopens
     * AgreementActivity with the stored orderId.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        super.finish();
    }
}
