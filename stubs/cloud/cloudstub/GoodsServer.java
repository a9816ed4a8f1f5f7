// Stand-in for the shop's cloud: the goods part (adding and editing products, the barcode catalogue, product
// pictures and the picture library) and the stock bills the business page queries. CloudServer routes to it
// under its own lock; the seed data are the JSON files beside it.
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 商品资料与业务单据。接口(表单参数)：
 * <ul>
 * <li>newAddProduct：新增(productid 空)或修改商品，字段同 ApiService.newAddProduct；条码必填且不能与别的商品重复，
 * 名称必填；组合商品的 packpage 为组成行 [{barcode, packagenum, ...}]，写入 t_bi_product_size(ptype 3)</li>
 * <li>getProductInfoByCode：code, timestamp, sign = md5(code + timestamp)；从商品条码库 cn_products.json 查，
 * data 为 callback(商品 JSON)</li>
 * <li>uploadPic：multipart 字段 file，data.imgurl 为保存的相对路径</li>
 * <li>yunimg：page, size, key；云图片库 yun_images.json 里条码或品名含 key 的</li>
 * <li>stockbill/list：kind(purchase 采购、purchasereturn 采购退货、adjustment 库存调整、breakage 溢值报损)，
 * starttime~endtime(制单时间)，createid、status、sid、billno 为空时不限；data.list 为单据(含明细 detailList)。
 * stockbill/delete(未审核才可删)、stockbill/check(审核)、stockbill/pay(已审核的采购/退货单结款)：kind, billno</li>
 * <li>label/orderlist：标签打印导入的单据，ordertype 1 为采购单，其余条件同 stockbill/list；data 为单据列表
 * (PrintOrderBean 的样子：货商编号从供应商表查，审核人、审核时间为审核时记下的)</li>
 * </ul>
 */
public class GoodsServer {

    private final Map<String, JsonArray> tables;
    private final JsonObject store;
    private final JsonArray cnProducts;
    private final JsonArray yunImages;
    private final JsonArray stockBills;
    /** 上传的图片：相对路径 -> {name, size} */
    private final Map<String, JsonObject> pictures = new LinkedHashMap<>();

    GoodsServer(Map<String, JsonArray> tables, JsonObject store) throws IOException {
        this.tables = tables;
        this.store = store;
        cnProducts = load("cn_products.json").getAsJsonArray();
        yunImages = load("yun_images.json").getAsJsonArray();
        stockBills = load("stock_bills.json").getAsJsonArray();
    }

    private static JsonElement load(String name) throws IOException {
        InputStream in = GoodsServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("缺少种子文件 cloudstub/" + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /**
     * 本部分的接口，不是本部分的回 null
     */
    JsonObject route(String path, Map<String, String> p) {
        switch (path) {
            case "/YzmSvr/android/newAddProduct":
                return saveProduct(p);
            case "/YzmSvr/android/getProductInfoByCode":
                return cnProduct(p.get("code"), p.get("timestamp"), p.get("sign"), p.get("callback"));
            case "/YzmSvr/android/uploadPic":
                return uploadPic(p.get("file"), p.get("file.size"));
            case "/YzmSvr/android/yunimg":
                return yunImg(intOf(p.get("page")), intOf(p.get("size")), p.get("key"));
            case "/YzmSvr/android/stockbill/list":
                return bills(p);
            case "/YzmSvr/android/stockbill/delete":
                return deleteBill(p.get("kind"), p.get("billno"));
            case "/YzmSvr/android/stockbill/check":
                return checkBill(p.get("kind"), p.get("billno"), p.get("checkname"));
            case "/YzmSvr/android/stockbill/pay":
                return payBill(p.get("kind"), p.get("billno"));
            case "/YzmSvr/android/label/orderlist":
                return labelOrders(p);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- 商品

    private static final String[] TEXT_FIELDS = {"home", "barcode", "brandname", "typename", "vendorname", "name", "code",
            "unit", "size", "typeid", "vendorid", "colorgroupid", "sizegroupid", "imageurl", "grossrate", "snflag", "codes",
            "tjdbxx", "labelflag", "intaxrate", "outtaxrate", "shopapplyqtymax"};
    private static final String[] INT_FIELDS = {"selltype", "deducttype", "pricetype", "changepriceflag", "dscflag",
            "presentflag", "sellflag", "stockflag", "promotionflag", "itemtype", "itemstatus", "validday", "pointflag",
            "pointbase"};
    private static final String[] NUMBER_FIELDS = {"deductvalue", "inprice", "mprice1", "mprice2", "mprice3", "minsellprice",
            "pfprice1", "pfprice2", "pfprice3", "sellprice", "psprice", "initstorage", "maxstock", "minstock", "point"};

    /**
     * 新增或修改商品：条码、名称必填，条码不能和别的商品重复；新商品由云端编号，库存为期初库存
     */
    private JsonObject saveProduct(Map<String, String> p) {
        String barcode = trim(p.get("barcode"));
        String productid = trim(p.get("productid"));
        if (barcode.isEmpty()) {
            return fail("商品条码不能为空");
        }
        if (trim(p.get("name")).isEmpty()) {
            return fail("商品名称不能为空");
        }
        JsonArray products = tables.get("t_bi_product");
        JsonObject product = null;
        for (JsonElement e : products) {
            JsonObject row = e.getAsJsonObject();
            if (!productid.isEmpty() && productid.equals(str(row, "productid"))) {
                product = row;
            } else if (barcode.equals(str(row, "barcode"))) {
                return fail("条码[" + barcode + "]已被商品[" + str(row, "name") + "]使用");
            }
        }
        boolean isNew = product == null;
        if (isNew && !productid.isEmpty()) {
            return fail("商品不存在");
        }
        if (isNew) {
            product = new JsonObject();
            int id = products.size() + 1;
            product.addProperty("id", id);
            product.addProperty("productid", String.format("P%04d", id));
            product.addProperty("sid", store.get("id").getAsInt());
            product.addProperty("spid", store.get("spid").getAsInt());
            product.addProperty("createtime", now());
            products.add(product);
        }
        for (String key : TEXT_FIELDS) {
            if (p.containsKey(key)) {
                product.addProperty(key, p.get(key));
            }
        }
        for (String key : INT_FIELDS) {
            if (p.containsKey(key)) {
                product.addProperty(key, (int) doubleOf(p.get(key)));
            }
        }
        for (String key : NUMBER_FIELDS) {
            if (p.containsKey(key)) {
                product.addProperty(key, doubleOf(p.get(key)));
            }
        }
        // 积分方式只有 0~2，没选(-1)时按会员分类
        product.addProperty("pointtype", Math.max(0, (int) doubleOf(p.get("vippointflag"))));
        product.addProperty("productname", p.get("name"));
        product.addProperty("status", 1);
        product.addProperty("updatetime", now());
        if (isNew) {
            product.addProperty("storeageqty", doubleOf(p.get("initstorage")));
        }
        int itemtype = (int) doubleOf(p.get("itemtype"));
        if (itemtype == 2 || itemtype == 3) {
            product.addProperty("packpage", p.get("packpage"));
            saveCombination(str(product, "productid"), p.get("packpage"));
        }
        JsonObject reply = ok();
        reply.addProperty("retmsg", isNew ? "新增商品成功" : "修改商品成功");
        return reply;
    }

    /**
     * 组合商品的组成换成新的：每行按条码找组成商品
     */
    private void saveCombination(String packageid, String packpage) {
        JsonArray sizes = tables.get("t_bi_product_size");
        for (JsonElement e : sizes) {
            JsonObject row = e.getAsJsonObject();
            if (packageid.equals(str(row, "packageid")) && "3".equals(str(row, "ptype"))) {
                row.addProperty("status", 0);
                row.addProperty("updatetime", now());
            }
        }
        if (packpage == null || packpage.trim().isEmpty()) {
            return;
        }
        for (JsonElement e : JsonParser.parseString(packpage).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject part = findProduct(str(item, "barcode"));
            JsonObject row = new JsonObject();
            row.addProperty("id", sizes.size() + 1);
            row.addProperty("productid", part == null ? null : str(part, "productid"));
            row.addProperty("packageid", packageid);
            row.addProperty("sizename", str(item, "sizename"));
            row.addProperty("packagenum", (int) doubleOf(str(item, "packagenum")));
            row.addProperty("packagerate", (int) doubleOf(str(item, "packagerate")));
            row.addProperty("ptype", 3);
            row.addProperty("status", 1);
            row.addProperty("sid", store.get("id").getAsInt());
            row.addProperty("spid", store.get("spid").getAsInt());
            row.addProperty("updatetime", now());
            sizes.add(row);
        }
    }

    JsonObject findProduct(String barcode) {
        for (JsonElement e : tables.get("t_bi_product")) {
            if (barcode != null && barcode.equals(str(e.getAsJsonObject(), "barcode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * 商品条码库：签名对了才查
     */
    private JsonObject cnProduct(String code, String timestamp, String sign, String callback) {
        if (code == null || timestamp == null || !md5(code + timestamp).equals(sign)) {
            return fail("签名错误");
        }
        for (JsonElement e : cnProducts) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) {
                JsonObject reply = ok();
                String json = e.toString();
                reply.addProperty("data", callback == null || callback.isEmpty() ? json : callback + "(" + json + ")");
                return reply;
            }
        }
        return fail("条码库里没有该商品");
    }

    private JsonObject uploadPic(String fileName, String size) {
        if (fileName == null || fileName.isEmpty()) {
            return fail("没有收到图片");
        }
        String path = "goods/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + fileName;
        JsonObject pic = new JsonObject();
        pic.addProperty("name", fileName);
        pic.addProperty("size", intOf(size));
        pictures.put(path, pic);
        JsonObject data = new JsonObject();
        data.addProperty("imgurl", path);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private JsonObject yunImg(int page, int size, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement e : yunImages) {
            JsonObject img = e.getAsJsonObject();
            if (key != null && !key.isEmpty() && (contains(img, "barcode", key) || contains(img, "name", key))) {
                found.add(img.deepCopy());
            }
        }
        JsonArray list = new JsonArray();
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        for (int i = from; i < found.size() && (size <= 0 || i < from + size); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("data", list);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- 业务单据

    private JsonObject bills(Map<String, String> p) {
        String start = p.get("starttime");
        String end = p.get("endtime");
        JsonArray list = new JsonArray();
        for (JsonElement e : stockBills) {
            JsonObject bill = e.getAsJsonObject();
            String time = str(bill, "createtime");
            if (!String.valueOf(p.get("kind")).equals(str(bill, "kind")) || time == null
                    || (start != null && time.compareTo(start) < 0) || (end != null && time.compareTo(end) > 0)
                    || !matches(bill, "createid", p.get("createid")) || !matches(bill, "status", p.get("status"))
                    || !matches(bill, "sid", p.get("sid")) || !matches(bill, "billno", p.get("billno"))) {
                continue;
            }
            list.add(bill.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    private JsonObject labelOrders(Map<String, String> p) {
        Map<String, String> q = new LinkedHashMap<>(p);
        q.put("kind", "1".equals(p.get("ordertype")) ? "purchase" : "");
        JsonArray list = new JsonArray();
        for (JsonElement e : bills(q).getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject bill = e.getAsJsonObject();
            JsonObject order = new JsonObject();
            order.addProperty("billno", str(bill, "billno"));
            order.addProperty("supname", trim(str(bill, "supname")));
            order.addProperty("supid", "");
            for (JsonElement s : tables.get("t_bi_supplier")) {
                if (String.valueOf(str(bill, "supname")).equals(str(s.getAsJsonObject(), "supname"))) {
                    order.addProperty("supid", str(s.getAsJsonObject(), "supid"));
                }
            }
            order.addProperty("storeName", trim(str(bill, "storename")));
            order.addProperty("createname", trim(str(bill, "createname")));
            order.addProperty("createtime", trim(str(bill, "createtime")));
            order.addProperty("signname", trim(str(bill, "checkname")));
            order.addProperty("signtime", trim(str(bill, "checktime")));
            order.add("detailList", bill.get("detailList"));
            list.add(order);
        }
        JsonObject reply = ok();
        reply.add("data", list);
        return reply;
    }

    private static boolean matches(JsonObject bill, String key, String value) {
        return value == null || value.isEmpty() || value.equals(str(bill, key));
    }

    private JsonObject findBill(String kind, String billno) {
        for (JsonElement e : stockBills) {
            JsonObject bill = e.getAsJsonObject();
            if (String.valueOf(kind).equals(str(bill, "kind")) && String.valueOf(billno).equals(str(bill, "billno"))) {
                return bill;
            }
        }
        return null;
    }

    private JsonObject deleteBill(String kind, String billno) {
        JsonObject bill = findBill(kind, billno);
        if (bill == null) {
            return fail("单据不存在");
        }
        if ("1".equals(str(bill, "status"))) {
            return fail("单据已审核，不能删除");
        }
        stockBills.remove(bill);
        return ok();
    }

    private JsonObject checkBill(String kind, String billno, String checkname) {
        JsonObject bill = findBill(kind, billno);
        if (bill == null) {
            return fail("单据不存在");
        }
        if ("1".equals(str(bill, "status"))) {
            return fail("单据已审核");
        }
        bill.addProperty("status", 1);
        bill.addProperty("checkname", checkname);
        bill.addProperty("checktime", now());
        return ok();
    }

    private JsonObject payBill(String kind, String billno) {
        JsonObject bill = findBill(kind, billno);
        if (bill == null || !("purchase".equals(kind) || "purchasereturn".equals(kind))) {
            return fail("单据不存在");
        }
        if (!"1".equals(str(bill, "status"))) {
            return fail("单据未审核，不能结款");
        }
        if ("1".equals(str(bill, "paystatus"))) {
            return fail("单据已结款");
        }
        bill.addProperty("paystatus", 1);
        return ok();
    }

    /**
     * 单据当前的样子，没有(或已删)时为 null
     */
    JsonObject bill(String kind, String billno) {
        JsonObject bill = findBill(kind, billno);
        return bill == null ? null : bill.deepCopy();
    }

    JsonObject picture(String path) {
        JsonObject pic = pictures.get(path);
        return pic == null ? null : pic.deepCopy();
    }

    // ---------------------------------------------------------------- 工具

    private static boolean contains(JsonObject o, String key, String part) {
        String value = str(o, key);
        return value != null && value.contains(part);
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", 0);
        reply.addProperty("retmsg", "成功");
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retcode", 1);
        reply.addProperty("retmsg", msg);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static double doubleOf(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOf(String s) {
        return (int) doubleOf(s);
    }
}
