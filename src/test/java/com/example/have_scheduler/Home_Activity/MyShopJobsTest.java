/*
 * Drives the my-shop screens of a logged-in user through Robolectric against the Backend, then
 * checks both what the screens show and the rows left in Backend.server.db. Each test logs in with
 * the same mobile, usually creates a schedule group, opens the my-page tab and follows each
 * started intent with ShopSteps.open, which builds the next screen from that intent and then
 * settles pending replies. Dialogs, toasts and popups are read from Robolectric's shadows as the
 * newest one, so each check on them must come right after the click that produced it.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.Screens.click;
import static com.example.have_scheduler.Home_Activity.ShopSteps.clickText;
import static com.example.have_scheduler.Home_Activity.ShopSteps.dialog;
import static com.example.have_scheduler.Home_Activity.ShopSteps.open;
import static com.example.have_scheduler.Screens.text;
import static com.example.have_scheduler.Screens.toast;
import static com.example.have_scheduler.Screens.type;
import static com.example.have_scheduler.Home_Activity.ShopSteps.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;
import com.example.have_scheduler.Slliding_Activiyty.RuZhuHb_Activity;
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_dp_Activity;

import net.sourceforge.simcpux.PayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * My shops (jobs.md 53), editing a shop page (54), claiming an unclaimed shop (55) and the picture
 * package (56), from the my-page tab after logging in, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShopJobsTest {

    /**
     * The login mobile for every test; the claim test also sends it as the certification phone and
     * types it as the contact phone.
     */
    private static final String MOBILE = "13800000021";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    // With no shop, adding one asks for the shop agreement first, then for personal certification.
    @Test
    public void openingAShopAsksForTheAgreementThenForCertification() throws Exception {
        // The returned user id is the key the test later uses to look up this user's rows in the
        // server db.
        String me = Screens.loggedIn(MOBILE);
        ShopSteps.group("星光乐队", "31");
        MainActivity main = ShopSteps.myPage();
        // re_tdzy on the my-page tab starts My_ShopGl_Activity, which open picks out of the
        // intents MainActivity started.
        click(main, R.id.re_tdzy);
        My_ShopGl_Activity shops = open(main, My_ShopGl_Activity.class);
        // With no shop yet, both the add-shop entry and the claim entry are on screen.
        assertTrue(shops.findViewById(R.id.ll_AddShop).isShown());
        assertTrue(shops.findViewById(R.id.tet_dprl1).isShown());

        click(shops, R.id.ll_AddShop);
        RuZhuHb_Activity poster = open(shops, RuZhuHb_Activity.class);
        click(poster, R.id.rl_bm);
        Sevice_dp_Activity agreement = open(poster, Sevice_dp_Activity.class);
        click(agreement, R.id.btn_agree);
        // Agreeing is checked through the users row, whose read_dpxy flag must now be 1.
        assertEquals(1, Backend.server.db.find("users", "user_id", me).optInt("read_dpxy"));

        // The same tap, now that the agreement is read, shows the certification dialog instead of
        // the agreement screen.
        click(shops, R.id.ll_AddShop);
        View ask = dialog();
        // The whole dialog text is the failure message; the newlines around the sentence match it
        // as a line of its own in the visible text.
        assertTrue(textOf(ask), textOf(ask).contains("\n您尚未对身份进行认证\n"));
        // The certification screen is started by the shop list, not by the dialog, so open looks
        // for it on shops.
        clickText(ask, "前往认证");
        GerenSh_Activity certification = open(shops, GerenSh_Activity.class);
        assertTrue(certification.findViewById(R.id.tet_jump).isShown());
    }

    // Certification is skipped as its screens offer; the new shop page is checked field by field,
    // submitted with its covers for review, then listed under review and opened locked.
    @Test
    public void newShopPageIsSubmittedForReviewAndOpensLocked() throws Exception {
        String me = Screens.loggedIn(MOBILE);
        String group = ShopSteps.group("星光乐队", "31");
        // Marks the agreement read by a direct call, so the add-shop tap below goes straight to
        // the certification dialog.
        Backend.call("set_read_dpxy.php", "user_id", me, "user_token", Backend.prefs().getString("Muser_token", ""));
        // Must come before any picture slot is tapped, since the picker lists this gallery's one
        // picture.
        ShopSteps.galleryWithOnePicture();
        MainActivity main = ShopSteps.myPage();
        click(main, R.id.re_tdzy);
        My_ShopGl_Activity shops = open(main, My_ShopGl_Activity.class);
        click(shops, R.id.tet_AddShop);
        clickText(dialog(), "前往认证");
        GerenSh_Activity personal = open(shops, GerenSh_Activity.class);
        click(personal, R.id.tet_jump);
        My_SelDq_Activity groups = open(personal, My_SelDq_Activity.class);
        ShopSteps.row(groups, R.id.rel_dqList, 0).findViewById(R.id.tet_typeName).performClick();
        // open looks for the started intent before it settles, so the reply that starts the
        // company screen must be settled here first.
        Backend.settle();
        QiyeSh_Activity company = open(groups, QiyeSh_Activity.class);
        click(company, R.id.tet_jump);
        DangqEdit_Activity edit = open(company, DangqEdit_Activity.class);
        // Skipping company certification too opens the shop editor, whose trade field shows the
        // group's code 31 as 乐队.
        assertEquals("乐队", text(edit, R.id.tet_hy1));

        // One toast per missing field in this order; each pass checks the toast, then fills only
        // that field, so the next tap reaches the next check. The cover toast comes twice, once
        // for each of the two cover slots.
        String[] missing = {"请输入服务名称", "请输入简介", "请添加封面图", "请添加封面图", "请输入内容介绍", "请输入联系人手机号"};
        for (int i = 0; i < missing.length; i++) {
            click(edit, R.id.tet_tijao);
            assertEquals(missing[i], toast());
            if (i == 0) type(edit, R.id.edit_titles, "星光乐队现场演出");
            if (i == 1) type(edit, R.id.edit_jianj, "婚礼年会乐队");
            // Picking the first cover rebuilds the editor from saved state, so edit is replaced by
            // the new screen and every later step uses it.
            if (i == 2) edit = ShopSteps.pickPictureIntoRebuilt(edit, edit.findViewById(R.id.img_fm1));   // rebuilt meanwhile
            if (i == 3) ShopSteps.pickPicture(edit, edit.findViewById(R.id.img_fm2));
            if (i == 4) {
                // The content text is typed in a dialog opened by tet_about and confirmed with
                // tet_woman; both dialog() calls return that same newest dialog.
                click(edit, R.id.tet_about);
                ((EditText) dialog().findViewById(R.id.edit_describry)).setText("五人乐队，可演奏流行与爵士。");
                dialog().findViewById(R.id.tet_woman).performClick();
            }
            if (i == 5) type(edit, R.id.edit_mobil, "13800000021");
        }
        // With all six fields filled, submitting succeeds and the button turns to 审核中.
        click(edit, R.id.tet_tijao);
        assertEquals("审核中", text(edit, R.id.tet_tijao));
        // The saved shop is keyed by the group id; type_ids comes from the group's code, status is
        // 0 while under review, and both cover paths point under uploads/.
        JSONObject shop = Backend.server.db.find("shops", "entertainers_id", group);
        assertEquals("星光乐队现场演出", shop.getString("fwmc"));
        assertEquals("31", shop.getString("type_ids"));
        assertEquals(0, shop.getInt("status"));
        assertTrue(shop.getString("pic1").startsWith("uploads/") && shop.getString("pic2").startsWith("uploads/"));

        // Built directly rather than from an intent, the list loads the shops again from the
        // server once settled.
        My_ShopGl_Activity again = Robolectric.buildActivity(My_ShopGl_Activity.class).setup().get();
        Backend.settle();
        View row = ShopSteps.row(again, R.id.rel_dpList, 0);
        assertEquals("星光乐队现场演出", ((TextView) row.findViewById(R.id.tet_dpmc)).getText().toString());
        // Tapping the cover opens the editor on the saved shop, showing its data read-only while
        // it waits for review.
        row.findViewById(R.id.img_dpfm).performClick();
        DangqEdit_Activity locked = open(again, DangqEdit_Activity.class);
        assertEquals("星光乐队现场演出", text(locked, R.id.edit_titles));
        assertEquals("审核中", text(locked, R.id.tet_tijao));
        assertFalse(locked.findViewById(R.id.edit_titles).isEnabled());
    }

    // Claiming stays closed while personal certification is not approved. Once a reviewer has
    // approved it (the replacement has no review desk: the test writes the approval), a found shop is
    // claimed with the four pictures and the claim waits for review; a search with no result leads to
    // the shop agreement.
    @Test
    public void claimNeedsApprovedCertificationThenWaitsForReview() throws Exception {
        String me = Screens.loggedIn(MOBILE);
        // The session token from prefs is needed for the certification call below.
        String token = Backend.prefs().getString("Muser_token", "");
        ShopSteps.galleryWithOnePicture();
        MainActivity main = ShopSteps.myPage();
        click(main, R.id.re_tdzy);
        My_ShopGl_Activity shops = open(main, My_ShopGl_Activity.class);
        click(shops, R.id.tet_dprl1);
        assertTrue(textOf(dialog()).contains("\n您尚未对身份进行认证\n"));
        // started consumes the intents; null proves the claim list was never opened while
        // certification is unapproved.
        assertNull(ShopSteps.started(shops, My_ShopRl_Activity.class));

        // Personal certification with only name and phone; every company field is empty and openqy
        // is 0.
        Backend.call("set_grsh_info.php", "user_id", me, "user_token", token, "name", "王小明", "tel", MOBILE, "sfzh", "",
                "qymc", "", "gszw", "", "openqy", "0");
        Backend.server.db.find("grsh", "user_id", me).put("status", 1);
        click(shops, R.id.tet_dprl1);
        My_ShopRl_Activity claims = open(shops, My_ShopRl_Activity.class);
        SearchView search = claims.findViewById(R.id.auto_findName);
        // Submitting the query starts the search; settle lets its reply fill the list before the
        // no-result link is tapped.
        search.setQuery("没有这家店", true);
        Backend.settle();
        click(claims, R.id.tet_nofind);
        // With no match, tet_nofind leads to the same agreement entry as adding a shop.
        assertNotNull(ShopSteps.started(claims, RuZhuHb_Activity.class));

        search.setQuery("乐队", true);
        Backend.settle();
        View row = ShopSteps.row(claims, R.id.rel_dpList, 0);
        assertEquals("小鹿乐队", ((TextView) row.findViewById(R.id.tet_dpmc)).getText().toString());
        row.findViewById(R.id.tet_renling).performClick();
        QiyeRlSh_Activity claim = open(claims, QiyeRlSh_Activity.class);
        // The shop_id carried to the claim screen is kept for the db lookups after submitting.
        String shopId = claim.getIntent().getStringExtra("shop_id");
        int[] pictures = {R.id.img_fm1, R.id.img_fm2, R.id.img_fm3, R.id.img_fm4};
        // Five refusals in order. Slots are filled in index order: i=1 fills pictures[0], i=2
        // pictures[1] through a rebuild, i=3 pictures[2], i=4 pictures[3].
        String[] missing = {"请输入姓名", "请添加身份证正面", "请添加身份证背面", "请添加营业执照", "请添加公函"};
        for (int i = 0; i < missing.length; i++) {
            click(claim, R.id.tet_tijao);
            assertEquals(missing[i], toast());
            if (i == 0) type(claim, R.id.edit_name, "王小明");
            else if (i == 2) {                 // the screen rebuilt meanwhile, which clears the typed name
                claim = ShopSteps.pickPictureIntoRebuilt(claim, claim.findViewById(pictures[1]));
                type(claim, R.id.edit_name, "王小明");
            }
            else ShopSteps.pickPicture(claim, claim.findViewById(pictures[i - 1]));
        }
        // The phone is not among the refused fields; submitting then asks for confirmation in a
        // dialog, after which the shop list is started again.
        type(claim, R.id.edit_tel, MOBILE);
        click(claim, R.id.tet_tijao);
        clickText(dialog(), "确定");
        assertNotNull(ShopSteps.started(claim, My_ShopGl_Activity.class));

        // The claim row holds the typed name in qymc, status 0 and the letter's upload path, while
        // the shop's entertainers_id stays "0", so the shop is not yet handed over.
        JSONObject record = Backend.server.db.find("rlsh", "shop_id", shopId, "user_id", me);
        assertEquals("王小明", record.getString("qymc"));
        assertEquals(0, record.getInt("status"));
        assertTrue(record.getString("gongh").startsWith("uploads/"));
        assertEquals("0", Backend.server.db.find("shops", "id", shopId).getString("entertainers_id"));
        // Reopened with the same intent, the screen reloads the pending claim from the server: 审核中
        // and the name are back.
        QiyeRlSh_Activity reopened = Robolectric.buildActivity(QiyeRlSh_Activity.class, claim.getIntent()).setup().get();
        Backend.settle();
        assertEquals("审核中", text(reopened, R.id.tet_tijao));
        assertEquals("王小明", text(reopened, R.id.edit_name));
    }

    // The packages are listed; a group must be chosen; its ten free pictures are claimed once;
    // buying goes to the payment screen, which answers unpaid, and the count stays.
    @Test
    public void freePicturesAreClaimedOnceAndBuyingStaysUnpaid() throws Exception {
        Screens.loggedIn(MOBILE);
        String group = ShopSteps.group("星光乐队", "31");
        MainActivity main = ShopSteps.myPage();
        click(main, R.id.re_tp);
        My_TuPianBao_Activity pictures = open(main, My_TuPianBao_Activity.class);
        // No group chosen yet: the count reads 0张, the first row is the paid 50-picture package,
        // and paying is refused with a toast.
        assertEquals("0张", text(pictures, R.id.tet_sypic));
        assertEquals("50张\n新人立减5元\n￥10\n原价￥15\n", textOf(ShopSteps.row(pictures, R.id.rel_buyList, 0)));
        click(pictures, R.id.btn_pay);
        assertEquals("请选择一个档期", toast());

        // The group list is started for a result; it is built from that intent, a row is chosen,
        // and its result code and intent are handed back to the picture screen with receiveResult.
        click(pictures, R.id.re_seldq);
        ShadowActivity.IntentForResult choose = shadowOf(pictures).getNextStartedActivityForResult();
        My_SelDq_Activity groups = Robolectric.buildActivity(My_SelDq_Activity.class, choose.intent).setup().get();
        ShopSteps.row(groups, R.id.rel_dqList, 0).findViewById(R.id.tet_typeName).performClick();
        shadowOf(pictures).receiveResult(choose.intent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        // Settling lets the screen load the chosen group's quota; nothing has been claimed, so the
        // first row offers ten free pictures and the button reads 立即领取.
        Backend.settle();
        assertEquals("星光乐队", text(pictures, R.id.tet_dqmc));
        assertEquals("10张\n新人福利\n免费领取\n", textOf(ShopSteps.row(pictures, R.id.rel_buyList, 0)));
        assertEquals("立即领取", text(pictures, R.id.btn_pay));

        // Claiming sets the count to 10 and switches the list back to the paid package with 立即购买,
        // so the free offer shows only once.
        click(pictures, R.id.btn_pay);
        assertEquals("领取成功！", toast());
        assertEquals("10张", text(pictures, R.id.tet_sypic));
        assertEquals("50张\n新人立减5元\n￥10\n原价￥15\n", textOf(ShopSteps.row(pictures, R.id.rel_buyList, 0)));
        assertEquals("立即购买", text(pictures, R.id.btn_pay));

        // cb_wx is checked before paying; the started PayActivity intent carries the group id as
        // dq_id and item_id 1.
        click(pictures, R.id.cb_wx);
        click(pictures, R.id.btn_pay);
        Intent pay = ShopSteps.started(pictures, PayActivity.class);
        assertEquals(group, pay.getStringExtra("dq_id"));
        assertEquals(1, pay.getIntExtra("item_id", 0));
        // Built from that intent, PayActivity ends with RESULT_CANCELED, and the quota row keeps
        // pic_num 10 and is_lingq 1, so the unpaid purchase adds no pictures.
        PayActivity payment = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        JSONObject quota = Backend.server.db.find("pic_quota", "entertainers_id", group);
        assertEquals(10, quota.getInt("pic_num"));
        assertEquals(1, quota.getInt("is_lingq"));
    }
}
