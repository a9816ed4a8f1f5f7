/*
 * Runs SQL against the app's SQLite database and turns each result row into a map from lower-cased
 * column name to a typed value. The insert, replace and delete helpers work in two steps. First
 * they read the live column list with getTableColumn. Then they build one literal SQL statement in
 * which every value is rendered by getObjectStr, and they run it through queryBysql. A write
 * counts as successful whenever queryBysql does not return null, and it returns null only when an
 * exception is caught. The single instance holds no other state, so all calls go through the same
 * stateless helper.
 */
package com.jalrevo.cloudsalebos.utils;

import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.jalrevo.cloudsalebos.application.BYCMApplication;
import com.jalrevo.cloudsalebos.db.DbManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlActuatorUtils {

    /**
     * Shared instance, created on the first call to getInstance.
     */
    private static volatile SqlActuatorUtils instance = null;
    // 获取单例
    public static SqlActuatorUtils getInstance() {
        // The instance is created lazily inside a lock on the class; because the class has no
        // other fields, any instance behaves the same.
        if (instance == null) {
            synchronized (SqlActuatorUtils.class) {
                instance = new SqlActuatorUtils();
            }

        }

        return instance;
    }

    /**
     * Lists every table name found in sqlite_master and drops rows whose name reads as empty.
     */
    public List<String> getTableList(){
        List<String> list = new ArrayList<>();
        List<Map<String, Object>> mapList = SqlActuatorUtils.getInstance().queryListBysql("SELECT name FROM sqlite_master WHERE type='table'", null);
        for (int i = 0; i < mapList.size(); i++) {
            String table = MapUtils.getMapStr(mapList.get(i),"name","");
            if (StringUtils.isNotEmpty(table)){
                list.add(table);
            }
        }


        return list;
    }

    public List<String> getTableColumn(String tablename){
        List<String> columList = new ArrayList<>();

        List<Map<String, Object>> mapList = SqlActuatorUtils.getInstance().queryListBysql("PRAGMA table_info($tableName)".replace("$tableName", tablename), null);
        for (int i = 0; i < mapList.size(); i++) {
            String columName = MapUtils.getMapStr(mapList.get(i),"name","");
            if (StringUtils.isNotEmpty(columName)){
                columList.add(columName);
            }
        }

       return columList;
    }

    /**
     * Inserts every map in dataList as one multi-row INSERT. An empty dataList or an unknown table
     * yields blank SQL, which queryBysql answers with an empty map, so the method reports true
     * without writing anything.
     */
    public boolean patchInsert(String tablename,List<Map<String,Object>> dataList){
        List<String> tableColumn = SqlActuatorUtils.getInstance().getTableColumn(tablename);
       String sql = SqlActuatorUtils.getInstance().getBatchInsertSql(tablename,tableColumn,dataList);
       // The statement goes through the query path, so only a caught exception, which makes
       // queryBysql return null, turns the result into false.
       Map<String,Object> map = SqlActuatorUtils.getInstance().queryBysql(sql,null);
       if (map != null){
           return true;
       }
       return false;
    }

    /**
     * Same flow as patchInsert, but the statement is REPLACE INTO, so SQLite's replace conflict
     * handling applies to each row.
     */
    public boolean patchReplace(String tablename,List<Map<String,Object>> dataList){
        List<String> tableColumn = SqlActuatorUtils.getInstance().getTableColumn(tablename);
        String sql = SqlActuatorUtils.getInstance().getPatchReplaceSql(tablename,tableColumn,dataList);
        Map<String,Object> map = SqlActuatorUtils.getInstance().queryBysql(sql,null);
        if (map != null){
            return true;
        }
        return false;
    }

    /**
     * Deletes the rows whose id matches any map's "id" value; the column list is not needed here.
     */
    public boolean patchDel(String tablename,List<Map<String,Object>> dataList){
        String sql = SqlActuatorUtils.getInstance().getPatchDelSql(tablename,dataList);
        Map<String,Object> map = SqlActuatorUtils.getInstance().queryBysql(sql,null);
        if (map != null){
            return true;
        }
        return false;
    }

    /**
     * Inserts a single map using the table's current columns; a column the map lacks is written as
     * ''.
     */
    public boolean insert(String tablename, Map<String,Object> dataMap){
        List<String> tableColumn = SqlActuatorUtils.getInstance().getTableColumn(tablename);
        String sql = SqlActuatorUtils.getInstance().getInsertSql(tablename,tableColumn,dataMap);
        Map<String,Object> map = SqlActuatorUtils.getInstance().queryBysql(sql,null);
        if (map != null){
            return true;
        }
        return false;

    }


    /**
     * 批量插入
     * @param tableName
     * @param columnList
     * @param valuesList
     * @return
     */
    public String getBatchInsertSql(String tableName,List<String> columnList,List<Map<String ,Object>> valuesList) {
        // Blank output is the signal callers rely on when there are no columns or no rows, and
        // queryBysql skips blank SQL.
        if (CollectionUtils.isEmpty(columnList)) {
            return "";
        }
        if (CollectionUtils.isEmpty(valuesList)) {
            return "";
        }
        StringBuilder builderTitle = new StringBuilder();
        for (int i = 0; i < columnList.size(); i++) {
            builderTitle.append(columnList.get(i) + ",");
        }
        // Builds one comma-separated value tuple per row, in column order, so each tuple lines up
        // with the column header.
        List<String> valueList = new ArrayList<>();
        for (int j = 0; j < valuesList.size(); j++) {
            StringBuilder builder = new StringBuilder();
            for (int k = 0; k < columnList.size(); k++) {
                String column = columnList.get(k);
                String value = getObjectStr(MapUtils.getMap(valuesList.get(j), column));
                // An "id" that renders as 0 or as an empty literal is written as SQL NULL. For
                // example, {id:0, name:"a"} becomes null,'a'.
                if (StringUtils.isEquals(column,"id")){
                    if (StringUtils.isEquals(value,"0") || StringUtils.isEquals(value,"''")){
                        value = "null";
                    }
                }
                builder.append( value + ",");
            }
            // Drops the trailing comma; columnList is non-empty, so at least one comma is always
            // present.
            String  valueStr= builder.substring(0, builder.length() - 1).toString();
            valueList.add(valueStr);
        }

        StringBuilder builder2 = new StringBuilder("INSERT INTO " + tableName + " ( ");
        // With columns [id,name] and one row, the finished statement reads INSERT INTO t ( id,name
        // ) VALUES(null,'a'); further rows are appended as ,(...).
        builder2.append(builderTitle.substring(0, builderTitle.length() - 1) + "    ) VALUES");
        for (int k = 0; k < valueList.size(); k++) {
            builder2.append("(");
            builder2.append(valueList.get(k));
            builder2.append("),");
        }
        // Removes the comma after the last tuple.
        return builder2.substring(0, builder2.length() - 1).toString();
    }

    /**
     * Identical to getBatchInsertSql apart from the REPLACE INTO keyword; a change to value
     * rendering should be made in both.
     */
    public String getPatchReplaceSql(String tableName,List<String> columnList,List<Map<String ,Object>> valuesList) {
        if (CollectionUtils.isEmpty(columnList)) {
            return "";
        }
        if (CollectionUtils.isEmpty(valuesList)) {
            return "";
        }
        StringBuilder builderTitle = new StringBuilder();
        for (int i = 0; i < columnList.size(); i++) {
            builderTitle.append(columnList.get(i) + ",");
        }
        List<String> valueList = new ArrayList<>();
        for (int j = 0; j < valuesList.size(); j++) {
            StringBuilder builder = new StringBuilder();
            for (int k = 0; k < columnList.size(); k++) {
                String column = columnList.get(k);
                String value = getObjectStr(MapUtils.getMap(valuesList.get(j), column));
                if (StringUtils.isEquals(column,"id")){
                    if (StringUtils.isEquals(value,"0") || StringUtils.isEquals(value,"''")){
                        value = "null";
                    }
                }
                builder.append( value + ",");
            }
            String  valueStr= builder.substring(0, builder.length() - 1).toString();
            valueList.add(valueStr);
        }

        StringBuilder builder2 = new StringBuilder("REPLACE INTO " + tableName + " ( ");
        builder2.append(builderTitle.substring(0, builderTitle.length() - 1) + "    ) VALUES");
        for (int k = 0; k < valueList.size(); k++) {
            builder2.append("(");
            builder2.append(valueList.get(k));
            builder2.append("),");
        }
        return builder2.substring(0, builder2.length() - 1).toString();
    }

    public String getPatchDelSql(String tableName ,List<Map<String ,Object>> valuesList) {
        if (CollectionUtils.isEmpty(valuesList)) {
            return "";
        }
        // Produces, for example, DELETE FROM t WHERE id IN (3,5) for rows with ids 3 and 5.
        StringBuilder builder = new StringBuilder("DELETE FROM " + tableName + " WHERE id IN (");
        for (int j = 0; j < valuesList.size(); j++) {
            String value = getObjectStr(MapUtils.getMap(valuesList.get(j), "id"));
           // getObjectStr never returns an empty string (a missing id becomes ''), so every row
           // adds an entry and a trailing comma.
           if (StringUtils.isNotEmpty(value)){
               builder.append(value);
               builder.append( ",");

           }
        }

        // valuesList is non-empty here, so the last character is always a comma, and it is swapped
        // for the closing parenthesis.
        return builder.substring(0, builder.length() - 1) + ")";
    }

    /**
     * Single-row version of getBatchInsertSql with the same id-to-NULL rule; it returns blank only
     * when columnList is empty.
     */
    public String getInsertSql(String tableName,List<String> columnList,Map<String ,Object> valuesHeadMap) {
        if (CollectionUtils.isEmpty(columnList)) {
            return "";
        }
        StringBuilder builderTitle = new StringBuilder();
        for (int i = 0; i < columnList.size(); i++) {
            builderTitle.append(columnList.get(i) + ",");
        }
        StringBuilder builder = new StringBuilder();
        for (int k = 0; k < columnList.size(); k++) {
            String column = columnList.get(k);
            String value = getObjectStr(MapUtils.getMap(valuesHeadMap, column));
            if (StringUtils.isEquals(column,"id")){
                if (StringUtils.isEquals(value,"0") || StringUtils.isEquals(value,"''")){
                    value = "null";
                }
            }
            builder.append( value + ",");
        }
        String  valueStr= builder.substring(0, builder.length() - 1).toString();
        StringBuilder builder2 = new StringBuilder("INSERT INTO " + tableName + " ( ");
        builder2.append(builderTitle.substring(0, builderTitle.length() - 1) + "    ) VALUES")
                .append("(").append(valueStr).append(")");
        return builder2.toString();
    }


    /**
     * Renders a Java value as a SQL literal. null gives '', and numbers and booleans are written
     * bare (true stays true). Strings are single-quoted with inner quotes doubled, so O'Brien
     * becomes 'O''Brien'. An empty string gives ''.
     */
    public String getObjectStr(Object object){
        String str = "''";
        if (object == null) {
            return str;
        }
        // Integer and Long are both handled because getReSourceMap returns either one depending on
        // magnitude.
        if (object instanceof Integer || object instanceof Long) {
            return String.valueOf(object);
        }else if (object instanceof BigDecimal){
            return String.valueOf(object);
        }else if (object instanceof Double){
            return String.valueOf(object);
        }else if (object instanceof Boolean){
            return String.valueOf(object);
        }else if (object instanceof String){
            if (StringUtils.isEmpty(String.valueOf(object))) {
                return str;
            }
            // 单引号转义, 防止破坏SQL语句
            str =  String.format("'%s'",String.valueOf(object).replace("'", "''"));
            return str;
        }else {
            // For any other type, an empty string form gives the keyword null rather than the ''
            // literal used for strings.
            if (StringUtils.isEmpty(String.valueOf(object))) {
                return "null";
            }
            str =  String.format("'%s'",String.valueOf(object).replace("'", "''"));
        }
        return str;
    }

    /**
     * Runs sql and returns only the first row as a map. A blank statement or zero rows gives an
     * empty map, and an exception is logged and gives null. Callers use that null to detect
     * failure.
     */
    public  Map<String, Object> queryBysql(String sql, String[] selectArgs) {
        List<Map<String, Object>> valueList = new ArrayList<Map<String,Object>>();

        // Returning an empty map instead of null makes blank SQL count as success to the patch and
        // insert helpers.
        if(StringUtils.isBlank(sql)){
            return new HashMap<String, Object>();
        }
        Cursor cursor = null;
        try {
            cursor = DbManager.getReadableDatabase(BYCMApplication.context).rawQuery(sql, selectArgs);
            int countcount=cursor.getCount();
            // The loop stops early if moveToPosition fails, so the list never holds more than the
            // reported row count.
            for(int position=0;position<countcount && cursor.moveToPosition(position);position++){
                Map<String, Object> map=getReSourceMap(cursor);
                valueList.add(map);
            }

            // All rows are collected, but only the first is returned.
            if(CollectionUtils.isNotEmpty(valueList)){
                return valueList.get(0);
            }
            return new HashMap<String, Object>();
        } catch (Exception e) {
            // The failing SQL and its arguments are logged before null is returned.
            WriteErrorLogUtils.writeErrorLog(e,"sql:"+sql,JSON.toJSONString(selectArgs),"queryBysql");
            return null;
        } finally {
            // The cursor is closed on every path, including the early returns inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns all rows as maps. Unlike queryBysql it has no blank-SQL check, and on an exception
     * it logs and returns whatever rows were collected before the failure, never null.
     */
    public  List<Map<String, Object>> queryListBysql(String sql, String[] selectArgs) {
        List<Map<String, Object>> valueList = new ArrayList<Map<String,Object>>();

        Cursor cursor = null;
        try {
            cursor = DbManager.getReadableDatabase(BYCMApplication.context).rawQuery(sql, selectArgs);
            int countcount=cursor.getCount();
            for(int position=0;position<countcount && cursor.moveToPosition(position);position++){
                Map<String, Object> map=getReSourceMap(cursor);
                valueList.add(map);
            }

            return valueList;
        } catch (Exception e) {
            // The log tag carries the current time formatted by DateUtils.
            WriteErrorLogUtils.writeErrorLog(e,"sql:"+sql,JSON.toJSONString(selectArgs),"queryListBysql"+"|"+"Date:"+DateUtils.getNowDateMMddHHmmss());
            return valueList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }
    /**
     * Converts the cursor's current row into a map, choosing the Java type from each column's
     * SQLite storage type.
     */
    private Map<String, Object> getReSourceMap(Cursor cursor) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Keys are lower-cased, so callers must look up "name" and not "NAME" whatever the
            // schema's case.
            String columName = cursor.getColumnName(i).toLowerCase();
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    map.put(columName, null);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    long longValue = cursor.getLong(i);
                    // Integers that fit in 32 bits are stored as Integer and larger ones as Long;
                    // for example, 5 becomes Integer but 3000000000 stays Long.
                    if (longValue == (int) longValue) {
                        map.put(columName, (int) longValue);
                    } else {
                        map.put(columName, longValue);
                    }
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    map.put(columName, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    map.put(columName, cursor.getString(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    map.put(columName, cursor.getBlob(i));
                    break;
                default:
                    map.put(columName, cursor.getString(i));
                    break;
            }
        }
        return map;
    }
}
