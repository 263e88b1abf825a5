/*
 * Shows the power-of-attorney image named by the "pic_address" extra in a zoomable PhotoView
 * loaded by Glide, and offers a right-side "save to album" text. Tapping that text opens a confirm
 * dialog. Confirming passes the address to DownPicUtil.downPic, whose listener gets the saved
 * local path, shows a toast and posts the path to the handler as message 2. The handler inserts
 * the file into the device image store, using the last path segment as its name, and broadcasts a
 * media-scan request for it.
 */
package com.pritebex.mobile.site.myself.buycarinformation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.DownPicUtil;

import java.io.FileNotFoundException;

public class EntrustBookResultActivity extends BaseActivity {

    private String pic_address;
    private PhotoView iv_entrust_book;
    private TextView tv_right;

    /**
     * Handles only message 2, whose obj must be the String path of the downloaded file.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==2){
                String filepath=(String)msg.obj;
                // The name is the text after the last "/", e.g. "/dir/sub/pic.jpg" gives
                // "pic.jpg".
                String[]tem=filepath.split("/");
                String filename=tem[tem.length-1];
                try {
                    // A FileNotFoundException is only printed. The scan broadcast and the success
                    // toast below still run.
                    MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), filepath, filename, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filepath)));
                Toast.makeText(EntrustBookResultActivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust_book_result);
        setTitle("授权委托书");
        // The address is read once here and reused for both display and download.
        showRightText("保存相册");
        pic_address=getIntent().getStringExtra("pic_address");
        iv_entrust_book=(PhotoView)this.findViewById(R.id.iv_entrust_book);
        tv_right=(TextView)this.findViewById(R.id.tv_right);
        // Glide loads the same address that the save action later downloads.
        Glide.with(this).load(pic_address).into(iv_entrust_book);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(EntrustBookResultActivity.this);
                builder.setTitle("提示");
                builder.setMessage("保存图片到本地");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener's thread is not known here, so the path is handed to the
                        // handler, which runs on the thread that created it.
                        DownPicUtil.downPic(pic_address, new DownPicUtil.DownFinishListener() {
                            @Override
                            public void getDownPath(String s) {
                                Toast.makeText(EntrustBookResultActivity.this, "下载完成", Toast.LENGTH_LONG).show();
                                // Message.obtain takes a message from the system pool instead of
                                // allocating a new one.
                                Message message=Message.obtain();
                                message.obj=s;
                                message.what=2;
                                handler.sendMessage(message);
                            }
                        });
                    }
                });
                // The cancel button has an empty handler; pressing it only closes the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog mdialog=builder.create();
                mdialog.show();
            }
        });
    }
}
