/*
 * Reads ZzConfig.json and keeps, in one shared instance, the account's service permissions, the
 * hint-image catalog, the VIP entry settings, the simulated-trading URLs and a customer service
 * phone. initPermissionsConifg must run first, because it sets the Context and the lists that the
 * save, update and image methods use. A permission change replaces the in-memory list at once,
 * then is merged back into the same JSON and written to the app files directory on a background
 * thread. getIndexHintImageUrl picks a catalog entry and builds its local PNG path, which
 * getBitmapByImageUrl can decode, scale and cache in a soft-referenced map keyed by path, size and
 * theme.
 */
package com.galrero.uimanager.data.zzindex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrero.commutils.fileutils.PbFileService;
import com.galrero.pbmobile.PbActivityStack;
import com.galrero.pbmobile.PbMobileApplication;
import com.galrero.uimanager.data.PbGlobalData;
import com.galrero.uimanager.data.theme.PbThemeManager;
import com.galrero.uimanager.data.zzindex.entity.SimulatedTransaction;
import com.galrero.uimanager.data.zzindex.entity.ZZIndexHintImage;
import com.galrero.uimanager.data.zzindex.entity.ZZIndexPermissions;
import com.elrovex.base_lib.util.ChannelUtil;
import com.elrovex.base_lib.util.NoPermissionsDialog;
import com.elrovex.base_lib.util.SDKPageUtil;
import com.elrovex.zzindex.util.ZZIndexUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

public class ZZIndexManager {
    private static ZZIndexManager mInstance;

    /**
     * Null until initPermissionsConifg runs, so call that before saveZZIndexPermissions or
     * updateUserZZIndexPermissions, which call clear on it directly; isExistPermissions returns
     * false while it is null.
     */
    private List<ZZIndexPermissions> permissionsList;

    private List<ZZIndexHintImage> indexHintImageList;

    /**
     * Phone number the stored permissions belong to. updateUserZZIndexPermissions compares it with
     * the current phone number to decide whether to query again, and saveZZIndexPermissions writes
     * it back under its key.
     */
    private String indexPermissionsAccount;

    private Context mContext;

    /**
     * Top-level keys of ZzConfig.json; the same keys are used for reading at init and for writing
     * in saveZZIndexPermissions.
     */
    private static final String ZZ_INDEX_PERMISSIONS_ACCOUNT = "indexPermissionsAccount";

    private static final String ZZ_INDEX_PERMISSIONS = "indexPermissions";

    private static final String ZZ_INDEX_HINT_IMAGE = "indexHintImage";

    private static final String ZZ_SIMULATED_TRANSACTION = "simulatedTransaction";

    /**
     * Key of a nested JSON string holding isShow, where 1 shows the VIP entry, and jytype, a
     * comma-separated list.
     */
    public static final String ZZ_INDEX_VIP_ICON = "vipindex";

    public static final String ZZ_INDEX_VIP_DIALOG_PHONE = "dialogPhone";

    /**
     * Filled by splitting jytype on commas, so "8,6" gives two entries; the getter turns null into
     * an empty array.
     */
    private String[] vipJyType;

    /*VIP入口隐藏显示*/
    private boolean vipIconIsShow = false;

    /*VIP图标名称*/
    private String vipIconImageUrl;

    /**
     * Replaced from the simulatedTransaction key at init. The getter creates an empty object while
     * it is null, so the URL methods need no null checks.
     */
    SimulatedTransaction simulatedTransaction;

    public String[] getVipJyType() {
        if (vipJyType==null){
            vipJyType= new String[0];
        }
        return vipJyType;
    }

    public boolean getVipIconIsShow() {
        return vipIconIsShow;
    }

    public String getVipIconImageUrl() {
        return vipIconImageUrl;
    }

    public SimulatedTransaction getSimulatedTransaction() {
        if (simulatedTransaction == null) {
            simulatedTransaction = new SimulatedTransaction();
        }
        return simulatedTransaction;
    }

    /*判断模拟交易开户模式是否为2*/
    public boolean getSimulatedTransactionModel() {
        return getSimulatedTransaction().getKhModel() == 2;
    }

    /*获取模拟交易开户地址*/
    public String getSimulatedTransactionKHUrl(String typeId) {
        // A null type id falls back to "8". The ids "8", "6" and "0" pick the qh, qq and gp
        // opening URL, and any other id yields an empty string.
        if (typeId == null) {
            typeId = "8";
        }
        if (typeId.equals("8")) {
            return getSimulatedTransaction().getQhKhUrl();
        } else if (typeId.equals("6")) {
            return getSimulatedTransaction().getQqKhUrl();
        } else if (typeId.equalsIgnoreCase("0")) {
            return getSimulatedTransaction().getGpKhUrl();
        } else {
            return "";
        }
    }

    /*获取模拟交易入金地址*/
    public String getSimulatedTransactionRJUrl(String typeId) {
        // Uses the same type-id mapping as getSimulatedTransactionKHUrl, but returns the rj URLs.
        if (typeId == null) {
            typeId = "8";
        }
        if (typeId.equals("8")) {
            return getSimulatedTransaction().getQhRjUrl();
        } else if (typeId.equals("6")) {
            return getSimulatedTransaction().getQqRjUrl();
        } else if (typeId.equalsIgnoreCase("0")) {
            return getSimulatedTransaction().getGpRjUrl();
        } else {
            return "";
        }
    }

    public List<ZZIndexPermissions> getPermissionsList() {
        return permissionsList;
    }

    /**
     * Set to null at the start of each decode in getBitmapByImageUrl, then holds the decoded and
     * scaled image.
     */
    Bitmap bitmap = null;

    /**
     * The garbage collector may clear the whole map under memory pressure; getBitmapByImageUrl
     * then starts a new empty map.
     */
    private SoftReference<HashMap<String, Bitmap>> softReferenceBitmap = new SoftReference<>(new HashMap<String, Bitmap>());

    /**
     * Directory prefix for hint images, set by initPermissionsConifg. Before that it is empty, so
     * paths built earlier hold only the file name.
     */
    private static String ZZ_INDEX_HINT_IMAGE_URL = "";

    Thread thread;

    /**
     * Set to 1 for one second after openPermissions acts, so further clicks in that window do
     * nothing.
     */
    int clickNumber = 0;

    public static synchronized ZZIndexManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZZIndexManager();
        }
        return mInstance;
    }

    /**
     * Both lists are reset to empty first, so a missing or unparsable file leaves empty lists and
     * the remaining fields unchanged.
     */
    public void initPermissionsConifg(Context context) {
        mContext = context;
        Gson gson = new Gson();
        permissionsList = new ArrayList<>();
        indexHintImageList = new ArrayList<>();
        PbFileService mFileService = new PbFileService(mContext);
        String filePath = PbGlobalData.getInstance().getPbresConfPathWithFileName("ZzConfig.json");
        String jsonText = mFileService.readFileWithPath(filePath);
        if (TextUtils.isEmpty(jsonText)) {
            return;
        }
        JSONObject json = (JSONObject) JSONValue.parse(jsonText);
        if (json == null) {
            return;
        }
        this.indexPermissionsAccount = json.getAsString(ZZ_INDEX_PERMISSIONS_ACCOUNT);
        // Each list is stored as a JSON string under its key and parsed again with Gson; a missing
        // key leaves the list null.
        this.permissionsList = gson.fromJson(json.getAsString(ZZ_INDEX_PERMISSIONS), new TypeToken<List<ZZIndexPermissions>>() {
        }.getType());
        this.indexHintImageList = gson.fromJson(json.getAsString(ZZ_INDEX_HINT_IMAGE), new TypeToken<List<ZZIndexHintImage>>() {
        }.getType());
        ZZ_INDEX_HINT_IMAGE_URL = mContext.getFilesDir().getAbsolutePath() + "/" + PbGlobalData.CONF_PATH + "/zzIndexImage/";
        JSONObject jsonObject = (JSONObject) JSONValue.parse(json.getAsString(ZZ_INDEX_VIP_ICON));
        // isShow must parse as an integer. Only the value 1 shows the VIP entry.
        vipIconIsShow = ((Integer) jsonObject.getAsNumber("isShow")).intValue() == 1;
        vipJyType =  jsonObject.getAsString("jytype").split(",");
        simulatedTransaction = gson.fromJson(json.getAsString(ZZ_SIMULATED_TRANSACTION), SimulatedTransaction.class);
        vipIconImageUrl = "vipindexicon";
        CustomerServicePhone = json.getAsString(ZZ_INDEX_VIP_DIALOG_PHONE);
        // A null phone is passed to the dialog as an empty string, but the field itself keeps the
        // null.
        NoPermissionsDialog.INSTANCE.setCustomerServicePhone(CustomerServicePhone==null?"":CustomerServicePhone);
        ZZIndexUtil.INSTANCE.queryUserService();
    }

    public String CustomerServicePhone = "";

    /**
     * With a phone number, the services are queried again only if it differs from the stored
     * account. Without one, the permissions are emptied, the account is cleared and the empty list
     * is saved.
     */
    public void updateUserZZIndexPermissions() {
        String cert_Mobile = PbGlobalData.getInstance().getPhoneNum();
        if (!TextUtils.isEmpty(cert_Mobile)) {
            if (!cert_Mobile.equals(indexPermissionsAccount)) {
                ZZIndexUtil.INSTANCE.queryUserService();
            }
        } else {
            ArrayList<ZZIndexPermissions> newPermissions = new ArrayList<>();
            permissionsList.clear();
            permissionsList.addAll(newPermissions);
            indexPermissionsAccount = "";
            saveZZIndexPermissions(newPermissions);
        }
    }

    /**
     * The in-memory list is replaced first. If the file is empty or unparsable, nothing is
     * written, but the new list still takes effect.
     */
    public void saveZZIndexPermissions(List<ZZIndexPermissions> list) {
        permissionsList.clear();
        permissionsList.addAll(list);
        PbFileService mFileService = new PbFileService(mContext);
        String filePath = PbGlobalData.getInstance().getPbresConfPathWithFileName("ZzConfig.json");
        String jsonText = mFileService.readFileWithPath(filePath);
        if (TextUtils.isEmpty(jsonText)) {
            return;
        }
        JSONObject json = (JSONObject) JSONValue.parse(jsonText);
        if (json == null) {
            return;
        }
        JSONArray array = new JSONArray();
        array.addAll(list);
        // Replaces only the permissions and account keys and leaves the rest of the file's JSON as
        // read.
        json.put(ZZ_INDEX_PERMISSIONS, array);
        json.put(ZZ_INDEX_PERMISSIONS_ACCOUNT, indexPermissionsAccount);
        String confFileName = PbGlobalData.CONF_PATH + "/ZzConfig.json";
        // The write goes to CONF_PATH under the app files directory, which is the same folder init
        // uses for hint images.
        String confFilePath = mContext.getFilesDir().getAbsolutePath() + "/" + confFileName;
        Gson gson = new Gson();
        // JSONObject is a map, so Gson writes it as a JSON object; the permission entries are
        // serialized from their fields.
        String permissionsConfig = gson.toJson(json);
        // The file is written on a new thread, so it may not be updated yet when this method
        // returns. Each Runnable has its own lock object.
        Thread thread = new Thread(new Runnable() {
            Object object = new Object();

            @Override
            public void run() {
                synchronized (object) {
                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(confFilePath);
                        outputStream.write(permissionsConfig.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                                outputStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 通过服务代码判断账户是否拥有该权限
     */
    public boolean isExistPermissions(String ev) {
        // Compares each entry's service code with ev using case-sensitive equals and stops at the
        // first match.
        if (permissionsList == null) return false;
        for (ZZIndexPermissions zzIndexPermissions : permissionsList) {
            if (zzIndexPermissions.getServiceCode().equals(ev)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据页面类型和视图尺寸选取提示图片
     *
     * @return 选中的图片，没有时返回null
     */
    public ZZIndexHintImage getIndexHintImageUrl(boolean isLandscape, boolean isCompact, int viewWidth, int viewHeight) {
        if (indexHintImageList == null || indexHintImageList.size() == 0) return null;//判断是否为空
        ZZIndexHintImage result = null;
        // In the black theme, "black" is appended to the image name before .png, so a name "tip"
        // becomes tipblack.png.
        boolean isBlack = "Theme_Black".equals(PbThemeManager.getInstance().getCurrentThemeId());
        String theme = isBlack ? "black" : "";
        int visitType;
        int baseWidth;
        // Orientation and compactness choose the type that entries must match (11, 12, 21 or 22)
        // and the base width (700 or 1560) that the view's aspect ratio is projected onto.
        if (isLandscape) {
            if (isCompact) {
                visitType = 11;
                baseWidth = 700;
            } else {
                visitType = 12;
                baseWidth = 1560;
            }
        } else {
            if (isCompact) {
                visitType = 21;
                baseWidth = 700;
            } else {
                visitType = 22;
                baseWidth = 1560;
            }
        }
        // Integer arithmetic happens before widening. For example, 1560*400/1080 = 577, not
        // 577.78. viewWidth must not be 0.
        double height = baseWidth * viewHeight / viewWidth;
        List<ZZIndexHintImage> zzIndexHintImageList = new ArrayList<>();
        for (ZZIndexHintImage indexHintImage : indexHintImageList) {
            if (indexHintImage.getType() == visitType) {
                zzIndexHintImageList.add(indexHintImage);
            }
        }
        // noneLower is true when every candidate is at least the target height, and noneGreater
        // when every candidate is below it. With no candidates both are true, the first branch
        // finds nothing, and null is returned.
        boolean noneLower = zzIndexHintImageList.stream().noneMatch(image -> image.getHeight() < height);
        boolean noneGreater = zzIndexHintImageList.stream().noneMatch(image -> image.getHeight() >= height);
        // For a target of 577 and candidate heights 600 and 800, this branch picks 600.
        if (noneLower) {//都不低于目标高度，取最矮的
            for (ZZIndexHintImage indexHintImage : zzIndexHintImageList) {
                if (result == null) {
                    // Copies are taken so that setH and setImageUrl never alter the catalog
                    // entries.
                    result = indexHintImage.clone();
                    continue;
                }
                if (result.getHeight() > indexHintImage.getHeight()) {
                    result = indexHintImage.clone();
                }
            }
            if (result != null) {
                String imageUrl = ZZ_INDEX_HINT_IMAGE_URL + result.getName();
                String URL = imageUrl + theme + ".png";
                // Stores the computed target height on the copy next to the image's own height.
                result.setH(height);
                result.setImageUrl(URL);
            }
        } else if (noneGreater) {//都低于目标高度，取最高的
            for (ZZIndexHintImage indexHintImage : zzIndexHintImageList) {
                if (result == null) {
                    result = indexHintImage.clone();
                    continue;
                }
                if (result.getHeight() < indexHintImage.getHeight()) {
                    result = indexHintImage.clone();
                }
            }
            if (result != null) {
                String imageUrl = ZZ_INDEX_HINT_IMAGE_URL + result.getName();
                String URL = imageUrl + theme + ".png";
                result.setH(height);
                result.setImageUrl(URL);
            }
        } else {//取最接近目标高度的
            // Keeps the entry with the smallest absolute difference. A target of 577 with 500 and
            // 600 picks 600 (23 against 77). On a tie the earlier entry stays, since only a
            // strictly smaller distance replaces it.
            double distance = 0;
            for (ZZIndexHintImage indexHintImage : zzIndexHintImageList) {
                if (result == null) {
                    distance = Math.abs(indexHintImage.getHeight() - height);
                    result = indexHintImage.clone();
                    continue;
                }
                double currentDistance = Math.abs(indexHintImage.getHeight() - height);
                if (distance > currentDistance) {
                    result = indexHintImage.clone();
                    distance = currentDistance;
                }
            }
            if (result != null) {
                String imageUrl = ZZ_INDEX_HINT_IMAGE_URL + result.getName();
                String URL = imageUrl + theme + ".png";
                result.setH(height);
                result.setImageUrl(URL);
            }
        }
        return result;
    }


    /**
     * 获取原图&重设大小
     *
     * @return 缩放后的图片，图片文件缺失或无法解码时返回null
     */
    public Bitmap getBitmapByImageUrl(String imagePath, int reqWidth, int reqHeight, double trueHeight) {
        int themeCode = 0;
        if ("Theme_Black".equals(PbThemeManager.getInstance().getCurrentThemeId())) {
            // The theme code goes into the cache key, so the same path and size are cached
            // separately per theme.
            themeCode = 10;
        } else {
            themeCode = 0;
        }
        // 缓存键包含图片路径与宽高，不同图片或宽高互换时不会取到别的图
        String key = imagePath + "_" + reqWidth + "x" + reqHeight + "_" + themeCode;
        // A hit returns the cached bitmap without reading the file. A cleared reference is
        // replaced by a new empty map.
        if (softReferenceBitmap != null && softReferenceBitmap.get() != null) {
            Bitmap value = softReferenceBitmap.get().get(key);
            if (value != null) {
                return value;
            }
        } else {
            softReferenceBitmap = new SoftReference<>(new HashMap<String, Bitmap>());
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        FileInputStream fileInputStream = null;
        bitmap = null;
        try {
            fileInputStream = new FileInputStream(imagePath);
            // Decodes the full image in RGB_565, which uses two bytes per pixel and has no alpha
            // channel.
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(fileInputStream, null, opts);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing file or undecodable data leaves bitmap null, and nothing is cached.
        if (bitmap == null) {
            return null;
        }
        // If the target height is not below the image height, it is fitted to reqWidth, otherwise
        // to reqHeight, keeping the aspect ratio. For example, a 700x210 image with reqWidth 1080
        // becomes 1080x324.
        if (trueHeight >= bitmap.getHeight()) {
            int scaledHeight = bitmap.getHeight() * reqWidth / bitmap.getWidth();
            bitmap = scaleImage(bitmap, reqWidth, scaledHeight);
        } else {
            // For example, a 700x210 image with reqHeight 300 becomes 1000x300.
            int scaledWidth = bitmap.getWidth() * reqHeight / bitmap.getHeight();
            bitmap = scaleImage(bitmap, scaledWidth, reqHeight);
        }
        // The scaled bitmap is stored under the key built before decoding.
        if (softReferenceBitmap != null && softReferenceBitmap.get() != null) {
            softReferenceBitmap.get().put(key, bitmap);
        } else {
            softReferenceBitmap = new SoftReference<>(new HashMap<String, Bitmap>());
            softReferenceBitmap.get().put(key, bitmap);
        }
        return bitmap;
    }



    /**
     * 缩略图
     */
    private Bitmap scaleImage(Bitmap bitmap, int newWidth, int newHeight) {
        // 原始位图的尺寸
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Returns the same object when the size already matches, so no copy is made.
        if (newWidth == width && newHeight == height) {
            return bitmap;
        }
        // The last argument enables filtering, which smooths the image while it is scaled.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Acts at most once per second. The first call sets clickNumber to 1, and a background thread
     * resets it to 0 after 1000 ms.
     */
    public void openPermissions(String url) {
        if (clickNumber==0){
            // For every application id but the two listed, this shows the no-permissions dialog
            // with the customer service phone. For those two it opens url as an H5 page when url
            // is not null.
            if (!ChannelUtil.Companion.getApplicationId(PbMobileApplication.getInstance()).equals("com.boyimnjy.mhdxh")&&!ChannelUtil.Companion.getApplicationId(PbMobileApplication.getInstance()).equals("com.elrovex.zgyjtest")){
                NoPermissionsDialog.INSTANCE.showNoPermissionsDialog(1,ZZIndexManager.getInstance().CustomerServicePhone);
            }else {
                if (url!=null){
                    SDKPageUtil.INSTANCE.toH5Page(PbActivityStack.getInstance().currentActivity(),url,false);
                }
            }
        clickNumber = 1;
        thread =new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                clickNumber=0;
            }
        };
        thread.start();
        }

    }
}
