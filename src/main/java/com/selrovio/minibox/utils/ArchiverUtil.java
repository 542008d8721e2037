/*
 * Wraps the zip4j library to build archives in MainApp.archiver_path, either plain or AES-256
 * protected, and to unpack an archive into a folder. Unpacking first reads entry names as UTF-8
 * and reopens the archive as GBK when isRandomCode finds a name GBK cannot encode. It also reports
 * whether an archive is encrypted and returns a file's MD5 as lowercase hex. No state is kept
 * between calls. Each public method catches its own failures, prints the stack trace and returns
 * false, or an empty string for the MD5.
 */
package com.selrovio.minibox.utils;

import com.selrovio.minibox.MainApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ArchiverUtil {

    /**
     * 生成压缩文件
     * @param zipFile 文件名
     * @param zipPath 要压缩的文件
     * @return 是否成功
     */
    public static boolean createZipFile(String zipFile,String zipPath) {
        // The target folder is created first if missing. The archive path is archiver_path plus
        // "/" plus zipFile, so zipFile is expected to be a bare name. True is returned only when
        // addFile finishes without throwing.
        try {
            File folder = new File(MainApp.archiver_path);
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            ZipFile zf=new ZipFile(MainApp.archiver_path+"/"+zipFile);
            zf.addFile(new File(zipPath));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 生成密码压缩文件
     * @param zipFile 文件名
     * @param zipPath 要压缩的文件
     * @param zipPassword 要生成的压缩文件的密码
     * @return 是否成功
     */
    public static boolean createPwdZipFile(String zipFile,String zipPath,String zipPassword) {
        try {
            File folder = new File(MainApp.archiver_path);
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            //生成的压缩文件
            ZipParameters parameters = new ZipParameters();
            parameters.setEncryptFiles(true);//设置加密
            parameters.setEncryptionMethod(EncryptionMethod.AES);//设置加密方法
            parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);//设置AES加密密钥强度
            List<File> files = new ArrayList<>();
            files.add(new File(zipPath));
            // A null zipPassword throws here on toCharArray, and the catch turns that into false.
            ZipFile zf=new ZipFile(MainApp.archiver_path+"/"+zipFile,zipPassword.toCharArray());
            zf.addFiles(files,parameters);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean extractAll(String zipFile,String filePath){
        try{
            File folder = new File(filePath);
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            //1、默认UTF-8生成流
            ZipFile zf=new ZipFile(zipFile);
            zf.setCharset(StandardCharsets.UTF_8);
            //2、 判断文件名是否乱码，如果是就用GBK重新创建流
            if (ArchiverUtil.isRandomCode(zf.getFileHeaders())){
                // The first instance has already read its headers as UTF-8, so it is closed and a
                // fresh one is opened with GBK set before any header is read.
                zf.close();
                zf=new ZipFile(zipFile);
                zf.setCharset(Charset.forName("GBK"));
            }
            zf.extractAll(filePath);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Follows the same flow as extractAll but opens both instances with the password; a null
     * password fails at toCharArray and returns false.
     */
    public static boolean extractAllForPwd(String zipFile,String filePath,String zipPassword){
        try{
            File folder = new File(filePath);
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            //1、默认UTF-8生成流
            ZipFile zf=new ZipFile(zipFile,zipPassword.toCharArray());
            zf.setCharset(StandardCharsets.UTF_8);
            //2、 判断文件名是否乱码，如果是就用GBK重新创建流
            if (ArchiverUtil.isRandomCode(zf.getFileHeaders())){
                zf.close();
                zf=new ZipFile(zipFile,zipPassword.toCharArray());
                zf.setCharset(Charset.forName("GBK"));
            }
            zf.extractAll(filePath);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean zipFileEncrypted(String zipFile){
        try {
            ZipFile zf = new ZipFile(zipFile);
            // A ZipException, such as for a missing or unreadable archive, also yields false, so
            // false does not prove the archive is unencrypted.
            return zf.isEncrypted();
        }catch (ZipException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否有乱码
     */
    private static boolean isRandomCode(List<FileHeader> fileHeaderList){
        // Returns true at the first name containing a character GBK cannot encode, and false for
        // an empty list.
        for (int i=0;i<fileHeaderList.size();i++){
            FileHeader header=fileHeaderList.get(i);
            //文件名无法用GBK编码则视为乱码
            if (!Charset.forName("GBK").newEncoder().canEncode(header.getFileName())){
                return true;
            }
        }
        return false;
    }

    public static String getFileMD5(String filePath) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int read;
            // Only the bytes actually read are fed to the digest, so a final chunk shorter than
            // 1024 bytes is handled.
            while ((read = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            inputStream.close();
            byte[] md5Bytes = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : md5Bytes) {
                // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes 255 and gives
                // "ff". Single-digit values are padded, so 10 gives "0a", and the 16 digest bytes
                // always yield 32 characters.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
