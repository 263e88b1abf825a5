/*
 * Full-screen, zoomable gallery over image URLs passed in the "default_list" extra, opening at the
 * index given in the "position" extra. Each URL becomes a MediaInfo loaded through
 * PicassoImageLoader, and all are added to the ScrollGalleryView in list order. The download
 * button saves the current image with DownPicUtil. Its callback posts the saved path to the
 * handler, which asks the media scanner to index the file. On finish the activity returns the
 * current page, one-based, under "index" with result code 300.
 */
package com.pritebex.mobile.site.extra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.DownPicUtil;
import com.pritebex.mobile.site.widget.PicassoImageLoader;
import com.pritebex.mobile.site.widget.scrollgalleryview.MediaInfo;
import com.pritebex.mobile.site.widget.scrollgalleryview.ScrollGalleryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览支持缩放
 */

public class CarDetailImgGalleryActivity extends AppCompatActivity {

    public final static String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    private ArrayList<String> resultList = new ArrayList<>();

    private ScrollGalleryView scrollGalleryView;
    private TextView tv_page;
    private Intent intent;

    private ImageView iv_download;
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_car_detail_img_gallery);

        tv_page = (TextView) findViewById(R.id.tv_page);
        intent = getIntent();
        intent.getExtras();
        resultList = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        // The position arrives as a decimal string, not an int extra; a missing or non-numeric
        // value makes parseInt throw.
        position = Integer.parseInt(intent.getStringExtra("position"));
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager index maps straight into resultList because the media were added in
                // the same order as the URLs.
                String imgStr = resultList.get(scrollGalleryView.getCurrentItem());
                DownPicUtil.downPic(imgStr, new DownPicUtil.DownFinishListener() {
                    @Override
                    public void getDownPath(final String path) {
                        Toast.makeText(CarDetailImgGalleryActivity.this, "下载完成", Toast.LENGTH_LONG).show();
                        Message message = Message.obtain();
                        message.obj = path;
                        message.what = 1;
                        // The path is handed over as a what=1 message. The handler is created
                        // along with the activity, so it handles the message on the main thread.
                        handler.sendMessage(message);
                    }
                });

            }
        });

        List<MediaInfo> infos = new ArrayList<>(resultList.size());
        for (String url : resultList)
            infos.add(MediaInfo.mediaLoader(new PicassoImageLoader(url)));
        scrollGalleryView = (ScrollGalleryView) findViewById(R.id.tx_scroll_gallery_view);
        scrollGalleryView
                .setThumbnailSize(100)
                .setZoom(true)
                .setFragmentManager(getSupportFragmentManager())
                .addMedia(infos).setCurrentItem(position);
        scrollGalleryView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The label is one-based: index 2 of 5 images shows "3/5".
                tv_page.setText(position + 1 + "/" + resultList.size());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Converts to one-based for the caller, so page index 0 is returned as 1.
        intent.putExtra("index", scrollGalleryView.getCurrentItem() + 1);
        setResult(300, intent);
        super.finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String path = (String) msg.obj;
                //通知图库扫描新保存的图片
                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                Toast.makeText(CarDetailImgGalleryActivity.this,"图片保存图库成功",Toast.LENGTH_LONG).show();
            }
        }
    };
}
