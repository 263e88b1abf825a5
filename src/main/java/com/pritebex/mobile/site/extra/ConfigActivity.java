/*
 * Start-up screen that picks the server base address the app reads from Config.LOCATION. It first
 * sets the first entry of arrayName and a fixed WebSocket address, then lists every entry. After a
 * three-second delay it starts MainActivity, unless the user acts first. Tapping an entry sets
 * that address and moves on at once. The fake-login button asks for a ticket, logs in with it and
 * selects the last entry. The isDelay flag, shared by these paths and the delayed runnable, keeps
 * MainActivity from being started twice.
 */
package com.pritebex.mobile.site.extra;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置相关的界面
 * 包含 ：或者改变服务器地址   模拟登陆传递ticket
 */

public class ConfigActivity extends AppCompatActivity {
    @BindView(R.id.lv_config)
    ListView lvConfig;
    List<Map<String, String>> configs = new ArrayList<>();
    private boolean isDelay = true;//延迟跳转的标志，点击列表或模拟登录时置为false

    String[] arrayName = {"http://192.168.1.240:9999/",
            "http://192.168.1.114:8083/sitebid/", "http://192.168.2.136:8081/sitebid/",
            "http://192.168.1.223:8082/sitebid/", "http://192.168.1.198:9091/sitebid/", "http://192.168.2.122:8080/sitebid/", "http://192.168.2.24:8080/sitebid/", "http://auction.example/",
            "https://www.carsite.example/"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        ButterKnife.bind(this);

        // These defaults are set before any choice is made. Later paths change only LOCATION, so
        // the WebSocket address stays as set here.
        Config.LOCATION = arrayName[0];
        Config.WEBSOCKETURL = "ws://192.168.1.240:9999/websocket";
        for (int i = 0; i < arrayName.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", arrayName[i]);
            configs.add(map);
        }
        // Each map holds one "name" key, shown in text1 of the built-in two-line row; text2 stays
        // empty.
        SimpleAdapter adapter = new SimpleAdapter(ConfigActivity.this, configs, android.R.layout.simple_list_item_2, new String[]{"name"}, new int[]{android.R.id.text1});
        lvConfig.setAdapter(adapter);
        lvConfig.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Config.LOCATION = arrayName[i];//点击时修改 服务器地址
                isDelay = false;//将此标志设置成false 确保handler不会再去启动
                Intent intent = new Intent(ConfigActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The runnable reads isDelay when it fires after 3000 ms, so any path that has already
        // cleared the flag wins over the timeout.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isDelay) {//每次都去判断是否停止延迟handler
                    Intent intent = new Intent(ConfigActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);

    }


    //点击模拟登录
    public void fakeLogin(View view) {
        // The flag is cleared before the dialog opens, so the timeout does nothing while the
        // ticket is typed. Dismissing the dialog without confirming leaves this screen open with
        // no automatic jump.
        isDelay = false;
        final EditText inputServer = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("请输入ticket").setView(inputServer);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CommentMethod.Login(ConfigActivity.this, inputServer.getText().toString());
                // Points the app at the last entry of arrayName, replacing whichever address was
                // set before.
                Config.LOCATION = arrayName[arrayName.length-1];//点击时修改 服务器地址
                Intent intent = new Intent(ConfigActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }).create().show();
    }


}
