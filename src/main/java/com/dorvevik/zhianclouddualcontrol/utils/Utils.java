/*
 * Static helpers for the app's screens. They turn picker values into date strings, map numeric
 * code strings to display labels, and supply the option lists that go with those codes. Other
 * helpers build a two-level linkage provider over a department/user tree, check connectivity and
 * apply a font-size theme read from the shared preferences in BaseApplication. The rest show
 * toasts, check whether a package is installed and open a QQ chat. toQQ relies on installedApp and
 * myToast; the other methods stand alone.
 */
package com.dorvevik.zhianclouddualcontrol.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.dorvevik.zhianclouddualcontrol.R;
import com.dorvevik.zhianclouddualcontrol.base.BaseApplication;
import com.dorvevik.zhianclouddualcontrol.bean.DangerLevelBean;
import com.dorvevik.zhianclouddualcontrol.bean.GetDeptUserTree;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 常用工具集
 */
public class Utils {
    /**
     * 时间选择器读出来的时间转换为特定的时间
     */
    public static String getDateTime(int year, int month, int day, int hour, int min, int second) {
        Calendar instance = Calendar.getInstance();
        // Calendar months are zero-based, so the picker's 1-based month is shifted; e.g. (2020, 4,
        // 4, 9, 5, 30) sets April 4th 09:05:30, which this method prints as "2020-04-04 09:05",
        // dropping the seconds.
        instance.set(year, month - 1, day, hour, min, second);
        CharSequence date = DateFormat.format("yyyy-MM-dd HH:mm", instance);
        return date.toString();
    }

    /**
     * 时间选择器读出来的时间转换为特定的时间
     */
    public static String getDateTime2(int year, int month, int day, int hour, int min, int second) {
        Calendar instance = Calendar.getInstance();
        instance.set(year, month - 1, day, hour, min, second);
        // Same setup as getDateTime, but the pattern keeps seconds: (2020, 4, 4, 9, 5, 30) gives
        // "2020-04-04 09:05:30".
        CharSequence date = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance);
        return date.toString();
    }

    /**
     * 时间选择器读出来的时间转换为特定的时间
     */
    public static String getDateTime3(int year, int month, int day, int hour, int min, int second) {
        Calendar instance = Calendar.getInstance();
        instance.set(year, month - 1, day, hour, min, second);
        // Only the date and hour are printed: (2020, 4, 4, 9, 5, 30) gives "2020-04-04 09".
        CharSequence date = DateFormat.format("yyyy-MM-dd HH", instance);
        return date.toString();
    }

    /**
     * 时间选择器读出来的日期转换为特定的日期
     */
    public static String getDate(int year, int month, int day) {
        Calendar instance = Calendar.getInstance();
        // The three-argument set leaves the current time of day in place, which the date-only
        // pattern hides. Calendar is lenient by default, so an out-of-range day rolls over: (2020,
        // 4, 31) prints "2020-05-01".
        instance.set(year, month - 1, day);
        CharSequence date = DateFormat.format("yyyy-MM-dd", instance);
        return date.toString();
    }

    /**
     * 转换为年月日
     */
    public static String getYearMonthDay(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // parse reads from the start and ignores trailing text, so "2020-04-04 09:05" becomes
            // a date and is re-printed as "2020-04-04".
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, date stays null and the input string is returned unchanged instead of
        // being reformatted.
        String result = date == null ? dateStr : simpleDateFormat.format(date.getTime());
        return result;
    }

    /**
     * 根据Type值设置名称
     */
    public static String setMingCheng(String type, boolean isEn) {
        String s = "";
        // A switch on a String calls hashCode, so a null type throws NullPointerException; any
        // code other than "1" or "0" yields an empty string.
        switch (type) {
            case "1":
                if (isEn) {
                    // With isEn set, the label gets a trailing full-width colon; otherwise it is
                    // returned bare.
                    s = "检查表名称：";
                } else {
                    s = "检查表名称";
                }
                break;
            case "0":
                if (isEn) {
                    s = "风险点名称：";
                } else {
                    s = "风险点名称";
                }
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * 根据设备IsEWCheck值设置是安全巡查还是上级督查
     */
    public static String setSbType(String IsEWCheck) {
        String s = "";
        // Code "2" and any unknown code both give an empty string; only "0" and "1" produce a
        // label.
        switch (IsEWCheck) {
            case "0":
                s = "安全巡查";
                break;
            case "1":
                s = "上级督查";
                break;
            case "2":
                s = "";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * 根据检查类型设置具体类型
     */
    public static String setType(String sfgkGzzt) {
        String s = "";
        // Codes "0" through "7" each map to one check-type label; with no default branch, any
        // other code leaves s empty.
        switch (sfgkGzzt) {
            case "0":
                s = "风险管控检查";
                break;
            case "1":
                s = "综合检查";
                break;
            case "2":
                s = "专项检查";
                break;
            case "3":
                s = "例行检查";
                break;
            case "4":
                s = "节假日检查";
                break;
            case "5":
                s = "其他检查";
                break;
            case "6":
                s = "定期安全风险检查";
                break;
            case "7":
                s = "随机检查-隐患速记";
                break;

        }
        return s;
    }

    /**
     * 设置一般隐患、重大隐患
     */
    public static List<DangerLevelBean> level() {
        // A new list is built on each call; ids 0 and 1 match the codes "0" and "1" that
        // getDangerLevel turns back into the same labels.
        List<DangerLevelBean> forms = new ArrayList<>();
        forms.add(new DangerLevelBean(0, "一般隐患"));
        forms.add(new DangerLevelBean(1, "重大隐患"));
        return forms;
    }

    /**
     * 根据重大隐患返回值显示名称
     */
    public static String getDangerLevel(String result) {
        String s = "";
        switch (result) {
            case "0":
                s = "一般隐患";
                break;
            case "1":
                s = "重大隐患";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * 设置隐患类型
     */
    public static List<DangerLevelBean> DangerType() {
        // Ids 0 and 1 correspond to the codes "0" and "1" handled by getDangerType, keeping the
        // picker and display text aligned.
        List<DangerLevelBean> forms = new ArrayList<>();
        forms.add(new DangerLevelBean(0, "生产现场类隐患"));
        forms.add(new DangerLevelBean(1, "基础管理类隐患"));
        return forms;
    }

    /**
     * 根据隐患类型返回值显示名称
     */
    public static String getDangerType(String result) {
        String s = "";
        switch (result) {
            case "0":
                s = "生产现场类隐患";
                break;
            case "1":
                s = "基础管理类隐患";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * 多级联动(选择2级)
     */
    public static LinkageProvider twoLevel(final List<GetDeptUserTree.DataBean> list) {
        // The provider holds a reference to list and reads it on each call, so the tree must stay
        // in place while the picker uses it.
        return new LinkageProvider() {
            @Override
            public List<?> provideFirstData() {
                List<Object> forms2 = new ArrayList<>();
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // The first column shows the title of each top-level node, in list order.
                        forms2.add(list.get(i).title);
                    }
                }
                return forms2;
            }

            @Override
            public boolean firstLevelVisible() {
                return true;
            }

            @Override
            public boolean thirdLevelVisible() {
                return false;
            }

            @Override
            public List<?> linkageSecondData(int firstIndex) {
                List<Object> forms2 = new ArrayList<>();
                // firstIndex is the position chosen in the first column. That node's children must
                // be non-null; an empty child list yields an empty second column.
                if (list.get(firstIndex).children.size() != 0) {
                    for (int i = 0; i <list.get(firstIndex).children.size(); i++) {
                        forms2.add(list.get(firstIndex).children.get(i).title);
                    }
                }
                return forms2;
            }

            @Override
            public List<?> linkageThirdData(int firstIndex, int secondIndex) {
                // The third column is hidden by thirdLevelVisible, so no data is supplied for it.
                return null;
            }

            @Override
            public int findFirstIndex(Object firstValue) {
                // All three find methods return 0, so any preset value opens the picker on the
                // first entry of each column.
                return 0;
            }

            @Override
            public int findSecondIndex(int firstIndex, Object secondValue) {
                return 0;
            }

            @Override
            public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
                return 0;
            }
        };
    }

    /**
     * 判断是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        // The application context is used to look up the service; a missing manager or no active
        // network both count as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * 根据保存的字号设置主题
     */
    public static void getMyThem(Context mcontext) {
        // readFontSize is read again for each branch. "1" to "4" select the big, middle, small and
        // min text-size styles; any other value falls back to the normal style.
        if (BaseApplication.basePreferences.readFontSize().equals("1")) {
            mcontext.setTheme(R.style.Default_TextSize_Big);
        } else if (BaseApplication.basePreferences.readFontSize().equals("2")) {
            mcontext.setTheme(R.style.Default_TextSize_Middle);
        } else if (BaseApplication.basePreferences.readFontSize().equals("3")) {
            mcontext.setTheme(R.style.Default_TextSize_Small);
        } else if (BaseApplication.basePreferences.readFontSize().equals("4")) {
            mcontext.setTheme(R.style.Default_TextSize_Min);
        } else {
            mcontext.setTheme(R.style.Default_TextSize_Normal);
        }
    }

    /**
     * 吐司提示
     */
    public static void myToast(Context context, String s) {
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 判断手机是否安装某个APP
     * <p>
     * 原理：根据包名，去获取安装应用信息来判断是否安装了该app
     *
     * @param context     上下文
     * @param packageName app包名
     * @return true:安装了  false:没有安装
     */
    public static boolean installedApp(Context context, String packageName) {
        //获取packagemanager
        if (TextUtils.isEmpty(packageName)) return false;
        // An empty or null package name returns false before the package manager is queried.
        android.content.pm.PackageManager packageManager = context.getPackageManager();
        //获取该包名应用的包信息
        PackageInfo packageInfo = null;
        try {
            // Flags 0 ask only for basic package info; NameNotFoundException is caught, leaving
            // packageInfo null so the method returns false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 跳转到手机QQ
     *
     * @param QQ QQ号
     */
    public static void toQQ(Context context, String QQ) {
        // Either of the two package names counts as having QQ available.
        boolean isInstalled = installedApp(context, "com.tencent.mobileqq") || installedApp(context, "com.tencent.tim");
        if (isInstalled) {
            // The number is appended as-is to the chat URI and opened with ACTION_VIEW; when
            // neither app is found, a toast is shown instead.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            myToast(context, "请先安装QQ,再进行客服临时会话！");
        }
    }

    /**
     * 获取当前的日期如：2020-04-04
     */
    public static String getTodayTime() {
        Date dt = new Date();
        // A new formatter is created on each call and uses the device's default time zone.
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = matter1.format(dt);
        return nowTime;
    }
}
