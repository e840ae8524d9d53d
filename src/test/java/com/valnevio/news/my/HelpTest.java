/*
 * Opens the FAQ list, clicks its second question, and checks that the intent started leads to
 * IssueDetailsActivity with that question's title and answer. The captured intent is reused to
 * build the detail activity, so its extras reach the answer screen as they would in the app.
 */
package com.valnevio.news.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valnevio.news.R;
import com.valnevio.news.ui.my.CommonIssueActivity;
import com.valnevio.news.ui.my.IssueDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends MyTestBase {

    @Test
    public void faqListsQuestionsAndOpensAnAnswer() {
        CommonIssueActivity faq = Robolectric.buildActivity(CommonIssueActivity.class).setup().get();
        RecyclerView questions = (RecyclerView) faq.findViewById(R.id.rv_issue);
        assertEquals(3, questions.getAdapter().getItemCount());
        // row() lays the list out first. Position 1 is the second of the three questions.
        row(questions, 1).findViewById(R.id.root).performClick();
        Intent open = shadowOf(faq).getNextStartedActivity();
        assertEquals(IssueDetailsActivity.class.getName(), open.getComponent().getClassName());

        IssueDetailsActivity answer = Robolectric.buildActivity(IssueDetailsActivity.class, open).setup().get();
        TextView content = (TextView) answer.findViewById(R.id.tv_content);
        // The answer text arrives asynchronously, so it is awaited. The title is checked directly
        // afterwards.
        waitUntil(() -> content.getText().toString().startsWith("把邀请码分享给好友"));
        assertEquals("怎样收徒？", ((TextView) answer.findViewById(R.id.base_title_title)).getText().toString());
    }
}
