/*
 * Shows the questions of one type and lets the user open one answer at a time. onCreateView builds
 * the RecyclerView and adapter, then getData requests the list with the ticket and the "type"
 * argument. On success getData replaces questionList and redraws. The adapter reads questionList
 * and openPosition straight from the fragment, so only one stored index decides which answer is
 * visible. The loading dialog used is the static one on HelpCenterIndexActivity.
 */
package com.pritebex.mobile.site.myself.helpCenter.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.base.EmptyViewAdapter;
import com.pritebex.mobile.site.base.OnRecycleItemListener;
import com.pritebex.mobile.site.http.HttpResult;
import com.pritebex.mobile.site.http.XHttp;
import com.pritebex.mobile.site.myself.helpCenter.HelpCenterIndexActivity;
import com.pritebex.mobile.site.myself.helpCenter.bean.QuestionBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 帮助中心的问答列表（"CI01" 操作指南，"CI02" 问题集）：app/helpCenter!getQuestionList.do 按 type
 * 取问题，点一行展开或收起它的解答。
 */
public class HelpCenterQuestionListFragment extends BaseFragment {

    private RecyclerView rvQuestion;
    private QuestionListAdapter adapter;
    /**
     * Starts empty so getCount is 0 before the first response; getData swaps in a new list rather
     * than filling this one.
     */
    private ArrayList<QuestionBean> questionList = new ArrayList<>();
    /** 展开解答的行，-1 为都收起 */
    private int openPosition = -1;

    /**
     * Leaves the arguments unset; getData then sends an empty type.
     */
    public HelpCenterQuestionListFragment() {
    }

    /**
     * The type goes into the arguments Bundle rather than a field because the system keeps
     * arguments when it recreates the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public HelpCenterQuestionListFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help_center_question_list, container, false);
        rvQuestion = (RecyclerView) rootView.findViewById(R.id.rv_question);
        rvQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new QuestionListAdapter();
        adapter.setOnRecycleItemListener(new OnRecycleItemListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping the open row closes it (openPosition 2, tap 2 gives -1). Tapping another
                // row moves the answer there (tap 5 gives 5, and row 2 closes because only one
                // index is stored).
                openPosition = openPosition == position ? -1 : position;
                // Refreshes everything because both the old and the new open row change
                // visibility.
                adapter.notifyDataSetChanged();
            }
        });
        rvQuestion.setAdapter(adapter);
        // Runs once per created view, so recreating the view sends another request.
        getData();
        return rootView;
    }

    private void getData() {
        // Reads the static dialog of HelpCenterIndexActivity, so this fragment relies on that
        // activity having set it.
        HelpCenterIndexActivity.loading.showWithStatus("请稍后");
        RequestParams params = new RequestParams(Config.LOCATION + "app/helpCenter!getQuestionList.do");
        params.addBodyParameter("ticket", CommentMethod.getTicket(getActivity()));
        // If the arguments are missing, an empty type is sent rather than failing.
        params.addBodyParameter("type", getArguments() == null ? "" : getArguments().getString("type"));
        new XHttp(HttpMethod.GET, params, new HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so a JSONException below cannot leave the dialog
                // showing.
                HelpCenterIndexActivity.loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the exact string "true" counts as success; otherwise the server message
                    // is toasted and the current list stays.
                    if (jsonObject.getString("result").equals("true")) {
                        questionList = new Gson().fromJson(jsonObject.getJSONArray("object").toString(),
                                new TypeToken<ArrayList<QuestionBean>>() {
                                }.getType());
                        // Reset because the old index may point past the end of the new list, or
                        // at a different question.
                        openPosition = -1;
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only closes the dialog; the list keeps its previous contents
                // and no message is shown.
                HelpCenterIndexActivity.loading.dismiss();
            }
        });
    }

    /**
     * Reads the fragment's fields directly, so every swap of questionList must be followed by
     * notifyDataSetChanged.
     */
    private class QuestionListAdapter extends EmptyViewAdapter {

        QuestionListAdapter() {
            super(getActivity());
        }

        @Override
        public int getCount() {
            return questionList.size();
        }

        @Override
        public void onBindViewData(RecyclerView.ViewHolder holder, int position) {
            QuestionBean bean = questionList.get(position);
            TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_question_title);
            TextView tvAnswer = (TextView) holder.itemView.findViewById(R.id.tv_question_answer);
            tvTitle.setText(bean.getTitle());
            tvAnswer.setText(bean.getContent());
            // Visibility is set on every bind, both ways, because a recycled item view keeps the
            // state of the row it showed before.
            tvAnswer.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ll_help_center_question_item, parent, false));
        }
    }
}
