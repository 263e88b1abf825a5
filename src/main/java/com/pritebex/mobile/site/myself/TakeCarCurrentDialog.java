/*
 * An activity whose only content is a non-cancelable prompt dialog. Its single button dismisses
 * the dialog and opens AnalysisActivity.
 */
package com.pritebex.mobile.site.myself;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pritebex.mobile.site.myself.biddenRecord.analysis.AnalysisActivity;
import com.pritebex.mobile.site.widget.TXBaseDialog;

public class TakeCarCurrentDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TXBaseDialog.Builder(this).setTitle("温馨提示")
                .setMessage("请设定当月目标拿车量")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(TakeCarCurrentDialog.this, AnalysisActivity.class);
                        startActivity(intent);
                    }
                }).setCancelable(false)
                .create().show();
    }
}
