/*
 * Builds two lists from string resources: a horizontal row of issue categories and a vertical list
 * of questions. Both click handlers end in open(), which starts the chosen detail screen with the
 * same two extras, "title" and "id". Category ids are derived from position, while question ids
 * are stored on each IssueEntityBean as it is built.
 */
package com.valnevio.news.ui.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnevio.news.R;
import com.valnevio.news.bean.my.IssueEntityBean;
import com.evvanix.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Common questions ("常见问题"): four issue categories and the common questions. There is no list endpoint, so the
 * titles are the app's own (arrays_my.xml); a category opens IssueTypeDetailsActivity and a
 * question IssueDetailsActivity, which fetch the text by id from /api/app/question/content.
 * Questions have the ids 1, 2, ... in list order; the categories 101 to 104.
 */
public class CommonIssueActivity extends BaseActivity {

    /**
     * Category ids are this value plus the position. The third category, at position 2, opens with
     * id 103.
     */
    private static final int FIRST_TYPE_ID = 101;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_issue;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("常见问题");
        titleBar.setLeftIcon(R.mipmap.left_arrow);

        RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Arrays.asList returns a fixed-size list over the array, so items cannot be added to or
        // removed from this adapter's data.
        IssueTypeAdapter typeAdapter = new IssueTypeAdapter(R.layout.item_issue_type,
                Arrays.asList(getResources().getStringArray(R.array.my_issue_types)));
        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data are the strings from my_issue_types, so the cast to String
                // holds. The clicked string becomes the detail screen's title.
                open(IssueTypeDetailsActivity.class, (String) adapter.getData().get(position), FIRST_TYPE_ID + position);
            }
        });
        rvType.setAdapter(typeAdapter);

        List<IssueEntityBean> issues = new ArrayList<>();
        String[] titles = getResources().getStringArray(R.array.my_issue_titles);
        // Ids are one-based in array order: titles[0] gets id 1 and titles[3] gets id 4.
        // Reordering the array therefore changes which id each title sends.
        for (int i = 0; i < titles.length; i++) {
            IssueEntityBean issue = new IssueEntityBean();
            issue.id = i + 1;
            issue.title = titles[i];
            issues.add(issue);
        }
        RecyclerView rvIssue = (RecyclerView) findViewById(R.id.rv_issue);
        rvIssue.setLayoutManager(new LinearLayoutManager(this));
        CommonIssueAdapter issueAdapter = new CommonIssueAdapter(R.layout.item_common_issue, issues);
        // Item-child clicks fire only for child views that the adapter registers for clicks. A tap
        // elsewhere on the row does nothing.
        issueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IssueEntityBean issue = (IssueEntityBean) adapter.getData().get(position);
                open(IssueDetailsActivity.class, issue.title, issue.id);
            }
        });
        rvIssue.setAdapter(issueAdapter);
    }

    /**
     * Both detail screens read the same extras. The id is put as an int, so the receiver must read
     * it as an int.
     */
    private void open(Class<?> screen, String title, int id) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
