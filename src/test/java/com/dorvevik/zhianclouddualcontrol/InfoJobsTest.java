/*
 * Tests the message list, the laws list and the risk inform card, each opened from the main screen
 * and checked against what the test server stores afterwards. Messages are read one at a time or
 * all at once, then deleted in edit mode, with Home's dot following. Laws are filtered by type tab
 * and by name, and opening the card records a read on the server.
 */
package com.dorvevik.zhianclouddualcontrol;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvevik.zhianclouddualcontrol.activity.DangerInfoCardDetailActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MainActivity;
import com.dorvevik.zhianclouddualcontrol.activity.MessageActivity;
import com.dorvevik.zhianclouddualcontrol.activity.RuleRegulationActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Map;

import static com.dorvevik.zhianclouddualcontrol.ProjectJobsTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages, laws and the risk inform card. */
public class InfoJobsTest extends AppTestBase {

    /**
     * Reads a message's isRead straight from the server store; callers compare its string form, so
     * an int or a string 1 both pass.
     */
    private Object isRead(int id) throws Exception {
        return server.store().find("messages", id).get("isRead");
    }

    @Test
    public void messagesAreReadOneOrAllThenDeletedAndHomesDotFollows() throws Exception {
        MainActivity main = login("admin", "123456");
        View dot = main.findViewById(R.id.tv_dot);
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        click(main, R.id.rl_message);
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.xRecyclerView);
        clickRow(list, "您有新的检查任务");
        // Opening one message marks only that one read on the server; message 121 stays unread
        // until read-all.
        waitUntil(() -> "1".equals(String.valueOf(isRead(120))));
        assertEquals("0", String.valueOf(isRead(121)));
        click(messages, R.id.tv_all_read);
        waitToast("已全部标为已读");
        assertEquals("1", String.valueOf(isRead(121)));
        waitUntil(() -> dot.getVisibility() == View.GONE && !texts(list).contains("未读"));

        settle();
        // The title's right button toggles edit mode and reads the cancel label while it is on;
        // deleting with nothing ticked only shows a prompt.
        click(messages, R.id.title_right_tv);
        assertEquals("取消", text(messages, R.id.title_right_tv));
        click(messages, R.id.tv_delete);
        waitToast("请选择要删除的消息");
        clickRow(list, "您有一条隐患待分析");
        clickRow(list, "您的请假已到期");
        click(messages, R.id.tv_delete);
        // Deleting the two ticked messages leaves three on the server and one row in the list, and
        // edit mode ends.
        waitUntil(() -> server.store().table("messages").size() == 3);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && texts(list).contains("您有新的检查任务"));
        assertEquals("编辑", text(messages, R.id.title_right_tv));
    }

    @Test
    public void lawsAreListedByTypeAndSearchedByName() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        click(main, R.id.ll_rule_regulation);
        RuleRegulationActivity laws = next(main, RuleRegulationActivity.class);
        RecyclerView list = laws.findViewById(R.id.xRecyclerView);
        TabLayout types = laws.findViewById(R.id.tab_layout);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && texts(list).contains("中华人民共和国消防法"));
        assertEquals(2, types.getTabCount());
        assertEquals("行政法规", String.valueOf(types.getTabAt(1).getText()));
        types.getTabAt(1).select();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && texts(list).contains("生产安全事故应急条例"));
        // The name search applies within the selected type. The fire law sits under the first tab,
        // so searching for it under the second tab shows the empty state, and returning to the
        // first tab keeps the search and lists the single match.
        type(laws, R.id.et_law_name, "消防");
        waitUntil(() -> laws.findViewById(R.id.iv_no_data).getVisibility() == View.VISIBLE);
        types.getTabAt(0).select();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.isShown() && texts(list).contains("中华人民共和国消防法"));
    }

    /**
     * Opening the card must post exactly one read, for card 180 and user 1, and show that card's
     * name, address and risk point.
     */
    @Test
    public void riskCardShowsTheUsersCardAndMarksItRead() throws Exception {
        MainActivity main = login("admin", "123456");
        click(main, R.id.ll_danger_inform_card);
        DangerInfoCardDetailActivity card = next(main, DangerInfoCardDetailActivity.class);
        waitUntil(() -> server.store().table("riskCardReads").size() == 1);
        Map<String, Object> read = server.store().table("riskCardReads").get(0);
        assertEquals("180", String.valueOf(read.get("riskCardId")));
        assertEquals("1", String.valueOf(read.get("userId")));
        assertEquals("1", read.get("isRead"));
        assertEquals("配电室安全风险告知卡", text(card, R.id.tv_card_name));
        assertEquals("一号厂房配电室", text(card, R.id.tv_address));
        assertEquals("配电室", text(card, R.id.tv_risk_point));
        assertTrue(card.findViewById(R.id.ll_card).isShown());
    }
}
