/*
 * Wraps a status code, a message and a list of records with ids, several number strings, a name,
 * status, risk level, sort code, organization and unit details. The nested class implements
 * Serializable along with the outer one.
 */
package com.dorvevik.zhianclouddualcontrol.bean;

import java.io.Serializable;
import java.util.List;

public class GetAppRiskPointBean implements Serializable {

    public String statusCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean  implements Serializable {

        public int id;
        public String bh;
        public int riskUnitId;
        public String riskPointBh;
        public String riskUnitBh;
        public String name;
        public int status;
        public String riskLevel;
        public int sortCode;
        public int orgId;
        public int deleteMark;
        public String createTime;
        public String updateTime;
        /**
         * postName and terminalId are typed Object, so their runtime type must be checked before
         * use; serializing the bean needs whatever they hold to be Serializable too.
         */
        public Object postName;
        public String orgName;
        public String unitName;
        public Object terminalId;

    }
}
