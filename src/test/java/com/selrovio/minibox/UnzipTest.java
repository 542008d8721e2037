/*
 * Builds zips with zip4j under external storage and picks each one as a user would. The route is
 * MainActivity, the 工具 tab, the 解压文件 tile, ScanActivity, and then its selector with type 4. The
 * first test checks the shown name, size and MD5, and that extraction lands under
 * MainApp.extract_path in a folder named after the zip without ".zip". An encrypted zip needs its
 * password: a wrong one gives the error dialog, the right one extracts.
 * ArchiverUtil.createPwdZipFile must write AES-256 under MainApp.archiver_path, and the screen
 * must extract that file. All archives share the content a.txt "first" and dir/b.txt "second",
 * which assertExtracted expects.
 */
package com.selrovio.minibox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovio.minibox.activity.MainActivity;
import com.selrovio.minibox.activity.ScanActivity;
import com.selrovio.minibox.utils.ArchiverUtil;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/** 解压文件: a zip's name, size and MD5 are shown; it extracts under extract_path/<name>/, an encrypted one with its password. */
@RunWith(AppTestRunner.class)
public class UnzipTest {

    @Before
    public void setUp() {
        Host.storage(true);
    }

    @Test
    public void plainZipShowsItsFactsAndExtractsUnderItsName() throws Exception {
        File zip = zip("notes.zip", null);
        ScanActivity scan = choose(zip);
        assertEquals("notes.zip", ((TextView) scan.findViewById(R.id.fex_item_file)).getText().toString());
        // The size is formatted with the same context, so units and locale match the screen's.
        assertEquals(Formatter.formatFileSize(scan, zip.length()),
                ((TextView) scan.findViewById(R.id.fex_item_size)).getText().toString());
        // BigInteger(1, …) reads the digest as positive, and %032x pads leading zeros. A digest
        // whose first byte is 0 therefore still gives 32 hex digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(zip.toPath()))));
        TextView md5View = scan.findViewById(R.id.fex_item_md5);
        // The MD5 appears later than the name and size, so the test waits for it.
        Host.waitFor(() -> md5.equals(md5View.getText().toString()));

        scan.findViewById(R.id.fex_btn_extract).performClick();
        Host.waitMessage("解压缩完成");
        // notes.zip extracts into the folder "notes".
        assertExtracted("notes");
    }

    @Test
    public void encryptedZipAsksForPasswordAndExtractsOnlyWithTheRightOne() throws Exception {
        ScanActivity scan = choose(zip("secret.zip", "pw123"));
        View extract = scan.findViewById(R.id.fex_btn_extract);
        extract.performClick();
        // The message is matched exactly, including its leading and trailing newlines.
        assertNotNull(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\n压缩包需要解压密码\n"));

        password(scan, "wrong");
        // The typed password is shown in the password field.
        assertEquals("wrong", ((EditText) scan.findViewById(R.id.fex_item_pwd)).getText().toString());
        extract.performClick();
        // The wrong password ends in the error dialog, found by its exact text on the latest
        // dialog.
        Host.waitFor(() -> Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "\n解压发生异常，请检查zip文件是否有效，解压密码是否正确。\n") != null);

        // The right password is typed over the wrong one before the second attempt.
        password(scan, "pw123");
        extract.performClick();
        Host.waitMessage("解压缩完成");
        assertExtracted("secret");
    }

    @Test
    public void passwordArchiveIsAes256AndExtractsWithItsPassword() throws Exception {
        File note = new File(Environment.getExternalStorageDirectory(), "a.txt");
        Files.write(note.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        // Arguments are the archive name, the source path and the password; the result must be
        // true.
        assertTrue(ArchiverUtil.createPwdZipFile("made.zip", note.getPath(), "pw123"));
        File made = new File(MainApp.archiver_path, "made.zip");
        try (ZipFile zip = new ZipFile(made)) {
            FileHeader header = zip.getFileHeaders().get(0);
            assertEquals(EncryptionMethod.AES, header.getEncryptionMethod());
            // Both the AES method and the 256-bit strength are read from the first entry's header.
            assertEquals(AesKeyStrength.KEY_STRENGTH_256, header.getAesExtraDataRecord().getAesKeyStrength());
        }

        ScanActivity scan = choose(made);
        password(scan, "pw123");
        scan.findViewById(R.id.fex_btn_extract).performClick();
        Host.waitMessage("解压缩完成");
        // A single file is stored at the top of the archive, so it lands directly in "made/".
        assertEquals("first", new String(Files.readAllBytes(new File(MainApp.extract_path, "made/a.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** A zip of a.txt and dir/b.txt, encrypted (AES) when a password is given. */
    private static File zip(String name, String password) throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "content");
        // mkdirs also creates "content" itself, which the first write needs.
        new File(root, "dir").mkdirs();
        Files.write(new File(root, "a.txt").toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "dir/b.txt").toPath(), "second".getBytes(StandardCharsets.UTF_8));
        File file = new File(Environment.getExternalStorageDirectory(), name);
        ZipParameters parameters = new ZipParameters();
        // Without the root folder the entries are a.txt and dir/b.txt, with no "content/" prefix,
        // so they extract straight into the named folder.
        parameters.setIncludeRootFolder(false);
        if (password != null) {
            // Only a zip with a password is encrypted; a null password gives a plain zip.
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
        }
        try (ZipFile zip = password == null ? new ZipFile(file) : new ZipFile(file, password.toCharArray())) {
            zip.addFolder(root, parameters);
        }
        return file;
    }

    private static void assertExtracted(String folder) throws Exception {
        File out = new File(MainApp.extract_path, folder);
        assertEquals("first", new String(Files.readAllBytes(new File(out, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("second", new String(Files.readAllBytes(new File(out, "dir/b.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** 工具 tab -> 解压文件 tile -> ScanActivity as started, and the zip chosen in its selector. */
    private static ScanActivity choose(File zip) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.click(main.findViewById(R.id.ama_nav_view), "工具");
        Host.click(main.findViewById(R.id.fto_tools_list), "解压文件");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        scan.findViewById(R.id.fex_item_file).performClick();
        // peek leaves the selector request on the queue. Its "type" must be 4, the same as
        // PermissionTest expects for zip files.
        assertEquals(4, shadowOf(scan).peekNextStartedActivityForResult().intent.getIntExtra("type", 0));
        Host.choose(scan, zip.getPath());
        return scan;
    }

    /** 解压密码 -> the password typed and submitted. */
    private static void password(ScanActivity scan, String password) {
        scan.findViewById(R.id.fex_pwd_group).performClick();
        Host.edit(password);
    }
}
