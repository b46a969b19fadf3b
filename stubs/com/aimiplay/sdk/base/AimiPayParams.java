/* Stand-in for the aimiplay platform SDK: an order; toString lists what was set. */
package com.aimiplay.sdk.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class AimiPayParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setAmount(String v) { values.put("amount", v); }
    public void setCount(int v) { values.put("count", v); }
    public void setGameCount(int v) { values.put("gameCount", v); }
    public void setRatio(String v) { values.put("ratio", v); }
    public void setRoleid(String v) { values.put("roleid", v); }
    public void setRolename(String v) { values.put("rolename", v); }
    public void setServerid(String v) { values.put("serverid", v); }
    public void setServername(String v) { values.put("servername", v); }
    public void setProductid(String v) { values.put("productid", v); }
    public void setProductname(String v) { values.put("productname", v); }
    public void setProductDesc(String v) { values.put("productDesc", v); }
    public void setCurrencyName(String v) { values.put("currencyName", v); }
    public void setRemarks(String v) { values.put("remarks", v); }
    public void setVip(String v) { values.put("vip", v); }
    public void setLevel(String v) { values.put("level", v); }
    public void setBalance(String v) { values.put("balance", v); }
    public void setPartyName(String v) { values.put("partyName", v); }
    public void setPaytoken(String v) { values.put("paytoken", v); }
    public void setRoleCreateTime(String v) { values.put("roleCreateTime", v); }

    @Override
    public String toString() { return values.toString(); }
}
