/*
 * Drives the personal and enterprise certification forms of a logged-in user with Robolectric,
 * against Backend, which is started before and stopped after each test. Each test logs in, sets up
 * a group and a one-picture gallery through ShopSteps as it needs them, and reaches a form from
 * the my-page tab. It then clicks submit repeatedly and checks the toasts in order, and reads the
 * stored row from Backend.server.db to confirm what reached the server. The forms are then
 * reopened to check the locked, pending state, or the test checks that the server refuses when no
 * group exists.
 */
package com.example.have_scheduler.Home_Activity;

import static com.example.have_scheduler.Screens.click;
import static com.example.have_scheduler.Home_Activity.ShopSteps.dialog;
import static com.example.have_scheduler.Home_Activity.ShopSteps.open;
import static com.example.have_scheduler.Screens.text;
import static com.example.have_scheduler.Home_Activity.ShopSteps.textOf;
import static com.example.have_scheduler.Screens.toast;
import static com.example.have_scheduler.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.example.have_scheduler.Backend;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * Personal (jobs.md 58) and enterprise (59) certification from the my-page tab after logging in,
 * against the backend replacement: a submission waits for review, nothing approves it, and the
 * gates that need approval stay closed.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * The same number logs in for every test here; stored rows are looked up by the user id that
     * Screens.loggedIn returns, not by this number.
     */
    private static final String MOBILE = "13800000031";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        // The third test already stops Backend partway through, so in that test this is a second
        // stop.
        Backend.stop();
    }

    // Name and the three ID pictures are asked for in turn; the submission waits for review,
    // the screen shows it locked when opened again, and opening a shop still asks for certification.
    @Test
    public void personalCertificationWaitsForReviewAndTheShopGateStaysClosed() throws Exception {
        String me = Screens.loggedIn(MOBILE);
        ShopSteps.group("星光乐队", "31");
        ShopSteps.galleryWithOnePicture();
        // Calls set_read_dpxy.php directly with the stored user id and token, before the my-page
        // tab is opened.
        Backend.call("set_read_dpxy.php", "user_id", me, "user_token", Backend.prefs().getString("Muser_token", ""));
        MainActivity main = ShopSteps.myPage();
        click(main, R.id.img_ljrz);
        GerenSh_Activity form = open(main, GerenSh_Activity.class);
        assertFalse(form.findViewById(R.id.tet_jump).isShown());           // skipping is for the shop gate only
        int[] pictures = {R.id.img_fm1, R.id.img_fm2, R.id.img_fm3};
        String[] missing = {"请输入姓名", "请添加身份证正面", "请添加身份证背面", "请添加身份证半身照"};
        for (int i = 0; i < missing.length; i++) {
            click(form, R.id.tet_tijao);
            assertEquals(missing[i], toast());
            if (i == 0) type(form, R.id.tet_name, "王小明");
            else if (i == 2) {                 // the screen rebuilt meanwhile, which clears the typed name
                // The rebuilt activity is returned and must replace form, because the old
                // instance's views are no longer the ones on screen.
                form = ShopSteps.pickPictureIntoRebuilt(form, form.findViewById(pictures[1]));
                type(form, R.id.tet_name, "王小明");
            }
            else ShopSteps.pickPicture(form, form.findViewById(pictures[i - 1]));
        }
        type(form, R.id.tet_sfzh, "110101199001011234");
        click(form, R.id.tet_tijao);
        assertEquals("提交成功，请等待审核", toast());
        // Once submitted, the submit button stops taking clicks, so the form cannot be sent twice.
        assertFalse(form.findViewById(R.id.tet_tijao).isClickable());
        JSONObject record = Backend.server.db.find("grsh", "user_id", me);
        // Status 0 is the pending state; nothing in this test changes it.
        assertEquals(0, record.getInt("status"));
        assertEquals("110101199001011234", record.getString("sfzh"));
        // The third picture is stored as a server path under uploads/, not as the local gallery
        // picture.
        assertTrue(record.getString("sfz_img3").startsWith("uploads/"));

        click(main, R.id.img_ljrz);
        GerenSh_Activity again = open(main, GerenSh_Activity.class);
        assertEquals("实名认证(审核中)", text(again, R.id.tet_smrz));
        assertEquals("王小明", text(again, R.id.tet_name));
        assertFalse(again.findViewById(R.id.tet_name).isEnabled());

        click(main, R.id.re_tdzy);
        My_ShopGl_Activity shops = open(main, My_ShopGl_Activity.class);
        click(shops, R.id.ll_AddShop);
        assertTrue(textOf(dialog()).contains("\n您尚未对身份进行认证\n"));
        assertNull(ShopSteps.started(shops, My_SelDq_Activity.class));
    }

    // The group's enterprise certification, with the letter template saved to the gallery; a
    // picture taken back must be added again; the submission waits for review.
    @Test
    public void enterpriseCertificationWithTheLetterTemplateWaitsForReview() throws Exception {
        Screens.loggedIn(MOBILE);
        String group = ShopSteps.group("星光乐队", "31");
        MainActivity main = ShopSteps.myPage();
        click(main, R.id.re_qyrz);
        QiyeSh_Activity form = open(main, QiyeSh_Activity.class);
        assertFalse(form.findViewById(R.id.tet_jump).isShown());

        ShadowContentResolver resolver = shadowOf(form.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();      // the gallery's first new row
        // Id 1 is expected to be the id of the first row inserted into the shadow resolver, so the
        // template's JPEG bytes land in saved.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        click(form, R.id.tet_xzgh);
        assertEquals("公函图片已保存至相册！", toast());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("有档期公函.jpg", row.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap letter = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // The size is compared as one string so that a mismatch reports both dimensions together.
        assertEquals("60x80", letter.getWidth() + "x" + letter.getHeight());

        ShopSteps.galleryWithOnePicture();

        int[] pictures = {R.id.img_fm1, R.id.img_fm2, R.id.img_fm3, R.id.img_fm4};
        String[] missing = {"请输入姓名", "请添加身份证正面", "请添加身份证背面", "请添加营业执照", "请添加公函"};
        // There are five prompts but only four pictures. i=3 picks pictures[2] (img_fm3) and i=4
        // picks pictures[3] (img_fm4); the name is typed at i=0 and retyped after the rebuild at
        // i=2.
        for (int i = 0; i < missing.length; i++) {
            click(form, R.id.tet_tijao);
            assertEquals(missing[i], toast());
            if (i == 0) type(form, R.id.edit_name, "星光文化传媒有限公司");
            else if (i == 2) {                 // the screen rebuilt meanwhile, which clears the typed name
                form = ShopSteps.pickPictureIntoRebuilt(form, form.findViewById(pictures[1]));
                type(form, R.id.edit_name, "星光文化传媒有限公司");
            }
            else ShopSteps.pickPicture(form, form.findViewById(pictures[i - 1]));
        }
        form.findViewById(R.id.img_fm2).performClick();
        ShopSteps.selectInPopup(R.id.id_btn_del_photo);
        // The qysh row already exists before submission, and removing the back picture clears its
        // sfz_img2 at once.
        assertEquals("", Backend.server.db.find("qysh", "entertainers_id", group).getString("sfz_img2"));
        click(form, R.id.tet_tijao);
        assertEquals("请添加身份证背面", toast());
        ShopSteps.pickPicture(form, form.findViewById(R.id.img_fm2));

        // The legal person's name is never prompted by the loop; it is typed just before the real
        // submission.
        type(form, R.id.edit_frxm, "王小明");
        click(form, R.id.tet_tijao);
        // Success comes as a dialog, not a toast; only its text being non-empty is checked.
        assertTrue(textOf(dialog()).length() > 0);
        JSONObject record = Backend.server.db.find("qysh", "entertainers_id", group);
        assertEquals("星光文化传媒有限公司", record.getString("qymc"));
        assertEquals(0, record.getInt("status"));
        assertTrue(record.getString("sfz_img2").startsWith("uploads/"));

        click(main, R.id.re_qyrz);
        QiyeSh_Activity again = open(main, QiyeSh_Activity.class);
        assertEquals("审核中", text(again, R.id.tet_tijao));
        assertEquals("店铺营业资质(审核中)", text(again, R.id.tet_qyrz));
    }

    // Enterprise certification without a schedule group is refused with the backend's reason, and a
    // template download that cannot reach the server saves nothing and says nothing.
    @Test
    public void enterpriseCertificationWithoutAGroupIsRefusedAndAFailedTemplateSavesNothing() throws Exception {
        Screens.loggedIn(MOBILE);
        ShopSteps.galleryWithOnePicture();
        MainActivity main = ShopSteps.myPage();
        click(main, R.id.re_qyrz);
        QiyeSh_Activity form = open(main, QiyeSh_Activity.class);
        type(form, R.id.edit_name, "星光文化传媒有限公司");
        for (int id : new int[]{R.id.img_fm1, R.id.img_fm2, R.id.img_fm3, R.id.img_fm4}) {
            ShopSteps.pickPicture(form, form.findViewById(id));
            // Without a group, each picture upload is refused with the same message, and no row is
            // created.
            assertEquals("请先创建档期", toast());
        }
        click(form, R.id.tet_tijao);
        assertEquals("请先创建档期", toast());
        // After a refusal the submit button stays clickable, unlike after the successful personal
        // submission.
        assertTrue(form.findViewById(R.id.tet_tijao).isClickable());
        assertTrue(Backend.server.db.table("qysh").isEmpty());

        Backend.stop();
        ShadowToast.reset();
        click(form, R.id.tet_xzgh);
        assertNull(toast());
        assertTrue(shadowOf(form.getContentResolver()).getInsertStatements().isEmpty());
    }
}
