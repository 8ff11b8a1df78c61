// Stand-in for the shop's backend (ApiConstant.BASE_SERVER_URL): its state and rules. See the class comment.
package com.shop.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * State and rules of the shop backend stand-in: the seed catalogue (seed.json beside this class) and
 * the users, SMS codes, tokens, addresses, carts and orders it keeps in memory. Calls are synchronized:
 * one app and one test at a time is all it serves.
 */
final class Store {
    static final int OK = 1;
    static final int NO_LOGIN = 2;
    static final int REFUSED = 3;
    static final int NOT_PERFECT = 1002;
    private static final long CODE_TTL_MS = 10 * 60 * 1000L;

    /** One answer: the envelope's code, message and data. */
    static final class Answer {
        final int code;
        final String message;
        final Object data;

        Answer(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    /** seed.json as Gson reads it. */
    private static final class Seed {
        Map<String, String> settings;
        Map<String, List<String>> pages; // file name -> [title, body]
        List<String> keywords, activity;
        List<JsonObject> categories;
        List<Product> products;
        JsonArray banners, areas;
        List<Text> articles, notices;
    }

    private static final class Product {
        String id, name, cat, tag = "", video = "";
        int sale, hot;
        List<List<String>> specs; // [spec name, value names...]
        List<List<BigDecimal>> skus; // [price, stock] per combination of spec values, the first spec varying slowest
        transient List<Spec> specList = new ArrayList<>();
        transient List<Sku> skuList = new ArrayList<>();

        /** Numbers the specs (product id + index), their values (spec id + index) and the SKUs (id * 100 + index). */
        Product build() {
            int combos = 1;
            for (int s = 0; s < specs.size(); s++) {
                Spec spec = new Spec();
                spec.id = id + (s + 1);
                spec.name = specs.get(s).get(0);
                for (int v = 1; v < specs.get(s).size(); v++) {
                    spec.values.add(new String[] {spec.id + v, specs.get(s).get(v)});
                }
                combos *= spec.values.size();
                specList.add(spec);
            }
            if (skus.size() != combos) {
                throw new IllegalStateException("seed product " + id + ": " + skus.size() + " skus, not " + combos);
            }
            for (int k = 0; k < combos; k++) {
                Sku sku = new Sku();
                sku.id = String.valueOf(Integer.parseInt(id) * 100 + k + 1);
                List<String> attr = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int s = 0, span = combos; s < specList.size(); s++) {
                    List<String[]> values = specList.get(s).values;
                    String[] value = values.get(k % span / (span /= values.size()));
                    attr.add(specList.get(s).id + ":" + value[0]);
                    names.add(value[1]);
                }
                sku.attr = String.join(";", attr);
                sku.name = String.join(" ", names);
                sku.price = skus.get(k).get(0);
                sku.stock = skus.get(k).get(1).intValue();
                skuList.add(sku);
            }
            return this;
        }

        BigDecimal price() {
            return skuList.stream().map(k -> k.price).min(Comparator.naturalOrder()).orElse(BigDecimal.ZERO);
        }
    }

    private static final class Spec {
        String id, name;
        final List<String[]> values = new ArrayList<>(); // {spec_value_id, spec_value_name}
    }

    private static final class Sku {
        String id, attr, name;
        BigDecimal price;
        int stock;
    }

    /** An article (category "1".."6") or a notice (category "notice"). */
    private static final class Text {
        String id, cat = "notice", mark = "0", title, summary, date;
    }

    private static final class User {
        String id, phone, name, head;
        boolean perfect;
    }

    private static final class Address {
        String id, userId, name, phone, provinceId, cityId, countryId, address;
        boolean isDefault;
    }

    private static final class CartRow {
        String id, userId, productId, attr;
        int count;
    }

    private static final class Line {
        Product p;
        Sku sku;
        int count;
        String cartId = "";
    }

    private static final class Order {
        String id, payId, userId, status = "0", refundContent = "";
        Map<String, Object> receiver;
        BigDecimal money;
        int goods;
        long time;
        final List<Line> lines = new ArrayList<>();
        final List<String> refundImgs = new ArrayList<>();
    }

    private final String url;
    private final Seed seed;
    private final Map<String, String> firstLevelOf = new HashMap<>();
    private final Map<String, String> areaNames = new HashMap<>();
    private final List<Text> texts = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private final List<User> users = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // phone|mark -> {code, expiry millis}
    private final Map<String, String> lastSms = new HashMap<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<CartRow> cart = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, ShopServer.Part> uploads = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    Store(String url) {
        this.url = url;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(absolute(new JsonParser().parse(in)), Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json missing or broken beside " + Store.class.getName(), e);
        }
        for (JsonObject c : seed.categories) {
            String first = c.get("id").getAsString();
            firstLevelOf.put(first, first);
            c.getAsJsonArray("list").forEach(group -> group.getAsJsonObject().getAsJsonArray("nextList")
                    .forEach(sub -> firstLevelOf.put(sub.getAsJsonObject().get("id").getAsString(), first)));
        }
        seed.products.forEach(Product::build);
        indexAreas(seed.areas);
        for (List<Text> list : Arrays.asList(seed.articles, seed.notices)) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).id = String.valueOf(i + 1);
            }
            texts.addAll(list);
        }
    }

    /** The seed with every string that starts with "/" made an absolute URL on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(abs(e.getAsString()));
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x)));
            return a;
        } else if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), absolute(x.getValue())));
            return o;
        }
        return e;
    }

    private void indexAreas(JsonArray list) {
        for (JsonElement e : list) {
            areaNames.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString());
            if (e.getAsJsonObject().has("list")) {
                indexAreas(e.getAsJsonObject().getAsJsonArray("list"));
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Answer call(String api, Map<String, String> f, List<ShopServer.Part> files, String token) {
        try {
            switch (api) {
                case "Other/GetBase": return ok(base());
                case "Other/GetCityList": return ok(m("list", seed.areas));
                case "Other/GetBanner": return ok(m("list", v(f.get("mark")).matches("|home") ? seed.banners : list()));
                case "Other/GetDictionaryList": return ok(m("list", "keywords".equals(f.get("mark"))
                        ? map(seed.keywords, k -> m("name", k)) : list()));
                case "User/GetPhoneCode": return phoneCode(f);
                case "User/UserLogin": return login(f);
                case "User/UserReg": return register(f);
                case "User/UserPerfect": return perfect(f, files, need(token));
                case "User/GetUserModel": return ok(m("userModel", userModel(need(token), token)));
                case "User/UpdateUser": return updateUser(f, need(token));
                case "User/ChangeUserHead": return changeHead(files, need(token));
                case "User/GetAddressList": return ok(m("list", map(page(addressesOf(need(token)), f), this::address)));
                case "User/AddAddress": return saveAddress(f, need(token), false);
                case "User/EditAddress": return saveAddress(f, need(token), true);
                case "User/DeleteAddress": return deleteAddress(f, need(token));
                case "User/GetMessageList": return ok(m("list", map(page(texts("notice"), f), this::notice)));
                case "News/GetNewsList":
                    return ok(m("list", map(page(texts(v(f.get("categoryId"))), f), this::article)));
                case "News/GetNewsDetail": return ok(m("newModel", articleDetail(f.get("newId"))));
                case "Product/GetProductList": return ok(m("list", map(page(products(f), f), this::summary)));
                case "Product/GetProductDetail":
                    return ok(m("productModel", productDetail(product(f.get("productId")))));
                case "Product/GetProductCategory": return ok(category(f.get("parent_id")));
                case "Product/GetActivityProduct": return ok(m("list", map(seed.activity, id -> summary(product(id)))));
                case "Cart/AddCart": return addCart(f, need(token));
                case "Cart/CartCount": return ok(m("count", str(cartOf(user(token)).size())));
                case "Cart/GetCartList": return ok(m("list", map(cartOf(need(token)), this::cartItem)));
                case "Cart/EditCart": return editCart(f, need(token));
                case "Cart/DeleteCartProduct": return deleteCart(f, need(token));
                case "Cart/PreClearOrder": return preClear(f, buyer(token));
                case "Cart/PayOrder": return payOrder(f, buyer(token));
                case "Cart/OrderPayment": return payment(f, need(token));
                case "Order/GetOrderList":
                    return ok(m("list", map(page(ordersOf(need(token), f.get("mark")), f), this::orderItem)));
                case "Order/GetOrderDetail":
                    return ok(m("orderModel", orderModel(order(f.get("orderId"), need(token)))));
                case "Order/CancelOrder":
                    return changeOrder(f, need(token), "0", "7", "订单已取消", "当前订单不能取消");
                case "Order/DeleteOrder": return deleteOrder(f, need(token));
                case "Order/ConfirmOrder":
                    return changeOrder(f, need(token), "2", "3", "已确认收货", "当前订单不能确认收货");
                default: return new Answer(404, "接口不存在", null);
            }
        } catch (Refusal r) {
            return new Answer(r.code, r.getMessage(), null);
        }
    }

    // ---------------------------------------------------------------- settings

    private Map<String, Object> base() {
        Map<String, Object> d = new LinkedHashMap<>(seed.settings);
        d.put("xyUrl", abs("/page/privacy.html"));
        d.put("androidurl", abs("/download/jjsp.apk"));
        return d;
    }

    // ---------------------------------------------------------------- users

    private Answer phoneCode(Map<String, String> f) {
        String phone = phone(f.get("account"));
        String mark = v(f.get("mark"));
        check("login".equals(mark) || "reg".equals(mark), "验证码类型不正确");
        check(!"reg".equals(mark) || byPhone(phone) == null, "该手机号已注册");
        check(!"login".equals(mark) || byPhone(phone) != null, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + mark, new String[] {code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(m("waitime", "60"), "验证码已发送");
    }

    /** Checks the code last sent to a phone for a mark and uses it up. */
    private void useCode(String phone, String mark, String code) {
        String[] c = codes.get(phone + "|" + mark);
        check(c != null && c[0].equals(v(code).trim()), "验证码错误");
        codes.remove(phone + "|" + mark);
        check(Long.parseLong(c[1]) >= System.currentTimeMillis(), "验证码已过期，请重新获取");
    }

    private Answer login(Map<String, String> f) {
        User u = found(byPhone(phone(f.get("mobile"))), "该手机号未注册");
        useCode(u.phone, "login", f.get("code"));
        return ok(m("userModel", userModel(u, newToken(u))), "登录成功");
    }

    private Answer register(Map<String, String> f) {
        String phone = phone(f.get("mobile"));
        check(byPhone(phone) == null, "该手机号已注册");
        useCode(phone, "reg", f.get("code"));
        User u = newUser(phone);
        return ok(m("userModel", userModel(u, newToken(u))), "注册成功");
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = id("user");
        u.phone = phone;
        u.name = "用户" + phone.substring(phone.length() - 4);
        u.head = abs("/img/head.png");
        users.add(u);
        return u;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private Map<String, Object> userModel(User u, String token) {
        return m("authToken", token, "userId", u.id, "userHead", u.head, "userName", u.name, "userPhone", u.phone,
                "isPerfect", u.perfect ? "1" : "0",
                "waitPayCount", str(ordersOf(u, "1").size()), "waitSendCount", str(ordersOf(u, "2").size()),
                "waiReceiptCount", str(ordersOf(u, "3").size()));
    }

    /** Completes the profile: the named fields and at least one file part "file". */
    private Answer perfect(Map<String, String> f, List<ShopServer.Part> files, User u) {
        String[] keys = {"realName", "contactPhone", "province", "city", "district", "address"};
        String[] refusals = {"请输入姓名", "请输入联系电话", "请选择地区", "请选择地区", "请选择地区", "请输入详细地址"};
        for (int i = 0; i < keys.length; i++) {
            required(f, keys[i], refusals[i]);
        }
        check(files.stream().anyMatch(p -> "file".equals(p.name)), "请上传图片");
        u.perfect = true;
        return ok(m(), "资料提交成功");
    }

    private Answer updateUser(Map<String, String> f, User u) {
        u.name = required(f, "userName", "请输入昵称");
        return ok(m(), "修改成功");
    }

    private Answer changeHead(List<ShopServer.Part> files, User u) {
        u.head = keep(found(first(files, p -> "head".equals(p.name)), "请选择图片"));
        return ok(m("img_url", u.head), "头像修改成功");
    }

    /** Keeps an uploaded file in memory and answers the URL it is served under. */
    private String keep(ShopServer.Part p) {
        String name = "u" + id("upload");
        String ext = v(p.fileName).contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')) : "";
        uploads.put(name, p);
        return abs("/upload/" + name + ext.replaceAll("[^.A-Za-z0-9]", ""));
    }

    synchronized ShopServer.Part upload(String name) {
        return uploads.get(name.contains(".") ? name.substring(0, name.indexOf('.')) : name);
    }

    // ---------------------------------------------------------------- addresses

    /** The user's addresses, the default first, then the newest first. */
    private List<Address> addressesOf(User u) {
        List<Address> list = filter(addresses, a -> a.userId.equals(u.id));
        list.sort(Comparator.comparing((Address a) -> !a.isDefault).thenComparing(a -> -Integer.parseInt(a.id)));
        return list;
    }

    private Map<String, Object> address(Address a) {
        return m("id", a.id, "name", a.name, "phone", a.phone, "provinceId", a.provinceId, "cityId", a.cityId,
                "countryId", a.countryId, "provinceName", areaName(a.provinceId), "cityName", areaName(a.cityId),
                "countryName", areaName(a.countryId), "address", a.address, "isDefault", a.isDefault ? "1" : "0");
    }

    private Answer saveAddress(Map<String, String> f, User u, boolean edit) {
        List<Address> mine = addressesOf(u);
        Address a = edit ? found(first(mine, x -> x.id.equals(f.get("addressId"))), "地址不存在") : new Address();
        String name = required(f, "username", "请输入姓名");
        String phone = phone(f.get("userphone"));
        String[] area = {v(f.get("province")), v(f.get("city")), v(f.get("country"))};
        check(Stream.of(area).allMatch(areaNames::containsKey), "请选择地区");
        a.address = required(f, "address", "请输入详细地址");
        if (!edit) {
            a.id = id("address");
            a.userId = u.id;
            addresses.add(a);
        }
        a.name = name;
        a.phone = phone;
        a.provinceId = area[0];
        a.cityId = area[1];
        a.countryId = area[2];
        a.isDefault = "1".equals(f.get("isdefault")) || mine.isEmpty();
        mine.forEach(x -> x.isDefault = a.isDefault ? x == a : x.isDefault);
        return ok(m(), edit ? "修改成功" : "添加成功");
    }

    private Answer deleteAddress(Map<String, String> f, User u) {
        List<String> ids = ids(f.get("idlist"));
        List<Address> gone = filter(addresses, a -> a.userId.equals(u.id) && ids.contains(a.id));
        check(!gone.isEmpty(), "地址不存在");
        addresses.removeAll(gone);
        List<Address> rest = addressesOf(u);
        if (gone.stream().anyMatch(a -> a.isDefault) && !rest.isEmpty()) {
            rest.get(0).isDefault = true;
        }
        return ok(m(), "删除成功");
    }

    // ---------------------------------------------------------------- articles and notices

    /** Articles of a category ("" = every article) or the notices, newest first. */
    private List<Text> texts(String cat) {
        List<Text> list = filter(texts, t -> cat.equals(t.cat) || (cat.isEmpty() && !"notice".equals(t.cat)));
        list.sort(Comparator.comparing((Text t) -> t.date).thenComparing(t -> Integer.parseInt(t.id)).reversed());
        return list;
    }

    private Map<String, Object> article(Text t) {
        return m("newId", t.id, "mark", t.mark, "img_url", abs("/img/n" + t.id + ".png"), "title", t.title,
                "description", t.summary, "add_time", t.date);
    }

    private Map<String, Object> articleDetail(String newId) {
        Text t = found(first(texts(""), x -> x.id.equals(newId)), "文章不存在");
        Map<String, Object> d = article(t);
        d.put("video_url", "1".equals(t.mark) ? abs("/media/v1.mp4") : "");
        d.put("contentHTML", textHtml(t));
        return d;
    }

    private Map<String, Object> notice(Text t) {
        return m("id", t.id, "img_url", abs("/img/notice.png"), "title", t.title, "add_time", t.date,
                "summary", t.summary, "detailUrl", abs("/page/notice/" + t.id + ".html"));
    }

    private String textHtml(Text t) {
        String img = "notice".equals(t.cat) ? "/img/notice.png" : "/img/n" + t.id + ".png";
        return "<p style=\"color:#999\">" + t.date + "</p><p>" + t.summary + "。</p><img src=\"" + abs(img)
                + "\" style=\"width:100%\"/><p>更多详情请咨询客服 " + seed.settings.get("tel") + "。</p>";
    }

    // ---------------------------------------------------------------- catalogue

    private Product product(String id) {
        return found(first(seed.products, x -> x.id.equals(id)), "商品不存在");
    }

    private List<Product> products(Map<String, String> f) {
        String cat = v(f.get("categoryId"));
        String words = v(f.get("keywords")).trim().toLowerCase();
        boolean hot = "1".equals(f.get("isHot"));
        List<Product> found = filter(seed.products, p -> (cat.isEmpty() || cat.equals(p.cat)
                || cat.equals(firstLevelOf.get(p.cat))) && (!hot || p.hot == 1)
                && p.name.toLowerCase().contains(words));
        String sort = v(f.get("prdocutSort"));
        if ("sale".equals(sort)) {
            found.sort(Comparator.comparingInt((Product p) -> -p.sale));
        } else if ("productDesc".equals(sort)) {
            found.sort(Comparator.comparing(Product::price).reversed());
        } else if ("productAsc".equals(sort)) {
            found.sort(Comparator.comparing(Product::price));
        }
        return found;
    }

    private Map<String, Object> summary(Product p) {
        return m("productId", p.id, "productName", p.name, "img_url", abs("/img/p" + p.id + ".png"),
                "salePrice", money(p.price()), "saleCount", str(p.sale), "serviceTag", p.tag,
                "isHot", str(p.hot), "categoryId", p.cat);
    }

    private Map<String, Object> productDetail(Product p) {
        Map<String, Object> d = summary(p);
        d.put("video_url", p.video);
        d.put("imgList", map(Stream.of("", "_2", "_3").collect(Collectors.toList()),
                s -> m("img_thumb", abs("/img/p" + p.id + s + ".png"))));
        d.put("goods_specList", map(p.specList, s -> m("spec_id", s.id, "spec_name", s.name, "value",
                map(s.values, v -> m("spec_id", s.id, "spec_value_id", v[0], "spec_value_name", v[1])))));
        d.put("goodssukList", map(p.skuList, k -> m("id", k.id, "attr_value_items", k.attr, "sku_price", money(k.price),
                "stock_num", str(k.stock), "sku_name", k.name)));
        String specs = p.specList.stream().map(s -> "<p>" + s.name + "："
                + s.values.stream().map(v -> v[1]).collect(Collectors.joining(" / ")) + "</p>")
                .collect(Collectors.joining());
        d.put("productHtml", "<h3>" + p.name + "</h3>" + specs + "<img src=\"" + abs("/img/p" + p.id + "_2.png")
                + "\" style=\"width:100%\"/>");
        return d;
    }

    /** First level without parent_id; with it, that category's groups of second-level ids and its ads. */
    private Map<String, Object> category(String parentId) {
        if (blank(parentId)) {
            return m("list", map(seed.categories, c -> m("id", c.get("id"), "name", c.get("name"))));
        }
        JsonObject c = first(seed.categories, x -> x.get("id").getAsString().equals(parentId));
        return m("list", c == null ? list() : c.get("list"), "adList", c == null ? list() : c.get("adList"));
    }

    /** The SKU a spec string names (its attr_value_items, or its id); "" names a product's only SKU. */
    private Sku sku(Product p, String spec) {
        return found(first(p.skuList, x -> x.attr.equals(v(spec)) || x.id.equals(spec)
                || (blank(spec) && p.skuList.size() == 1)), "请选择商品规格");
    }

    // ---------------------------------------------------------------- cart

    /** The user's cart rows, newest first; none without a user. */
    private List<CartRow> cartOf(User u) {
        List<CartRow> list = filter(cart, r -> u != null && r.userId.equals(u.id));
        list.sort(Comparator.comparing((CartRow r) -> -Integer.parseInt(r.id)));
        return list;
    }

    private CartRow cartRow(User u, String cartId) {
        return found(first(cartOf(u), x -> x.id.equals(cartId)), "进货单中没有该商品");
    }

    private Map<String, Object> cartItem(CartRow r) {
        Product p = product(r.productId);
        Sku k = sku(p, r.attr);
        return m("cartId", r.id, "productId", p.id, "good_spec_id", k.attr, "productName", p.name, "spec_txt", k.name,
                "count", str(r.count), "sale_price", money(k.price), "img_url", abs("/img/p" + p.id + ".png"),
                "stockNum", str(k.stock));
    }

    private Answer addCart(Map<String, String> f, User u) {
        Product p = product(f.get("productId"));
        Sku k = sku(p, f.get("good_spec_id"));
        int count = num(f.get("count"), 0);
        check(count >= 1, "请输入正确的数量");
        CartRow row = first(cartOf(u), r -> r.productId.equals(p.id) && r.attr.equals(k.attr));
        check(count + (row == null ? 0 : row.count) <= k.stock, "库存不足");
        if (row == null) {
            row = new CartRow();
            row.id = id("cart");
            row.userId = u.id;
            row.productId = p.id;
            row.attr = k.attr;
            cart.add(row);
        }
        row.count += count;
        return ok(m(), "加入进货单成功");
    }

    private Answer editCart(Map<String, String> f, User u) {
        CartRow r = cartRow(u, v(f.get("cartId")));
        int count = r.count + num(f.get("count"), 0);
        check(count >= 1, "数量不能少于1");
        check(count <= sku(product(r.productId), r.attr).stock, "库存不足");
        r.count = count;
        return ok(m(), "修改成功");
    }

    private Answer deleteCart(Map<String, String> f, User u) {
        List<String> ids = ids(f.get("idList"));
        check(cart.removeIf(r -> r.userId.equals(u.id) && ids.contains(r.id)), "请勾选相关进货单");
        return ok(m(), "删除成功");
    }

    // ---------------------------------------------------------------- checkout and orders

    private User buyer(String token) {
        User u = need(token);
        if (!u.perfect) {
            throw new Refusal(NOT_PERFECT, "请先完善资料");
        }
        return u;
    }

    /** A checkout line from a cart row (cartId set) or from a product, spec and count. */
    private Line line(User u, JsonObject o) {
        Line l = new Line();
        if (!blank(s(o, "cartId"))) {
            CartRow r = cartRow(u, s(o, "cartId"));
            l.cartId = r.id;
            l.p = product(r.productId);
            l.sku = sku(l.p, r.attr);
            l.count = r.count;
        } else {
            l.p = product(s(o, "productId"));
            l.sku = sku(l.p, s(o, "good_spec_id"));
            l.count = num(s(o, "count"), 0);
            check(l.count >= 1, "请输入正确的数量");
        }
        return l;
    }

    /** Checks the stock over all the lines of a checkout and answers their total. */
    private static BigDecimal total(List<Line> lines) {
        check(!lines.isEmpty(), "请选择商品");
        Map<Sku, Integer> wanted = new HashMap<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (Line l : lines) {
            check(wanted.merge(l.sku, l.count, Integer::sum) <= l.sku.stock, l.p.name + " 库存不足");
            sum = sum.add(l.sku.price.multiply(BigDecimal.valueOf(l.count)));
        }
        return sum;
    }

    private Answer preClear(Map<String, String> f, User u) {
        List<Line> lines = new ArrayList<>();
        if ("purchase".equals(f.get("mark"))) {
            JsonElement e = json(f.get("idList"));
            lines.add(line(u, e.isJsonObject() ? e.getAsJsonObject() : new JsonObject()));
        } else {
            ids(f.get("idList")).forEach(id -> lines.add(line(u, obj("cartId", id))));
        }
        Map<String, Object> d = m("payMoney", money(total(lines)), "productList", map(lines, l -> m("cartId", l.cartId,
                "productId", l.p.id, "good_spec_id", l.sku.attr, "count", str(l.count),
                "img_url", abs("/img/p" + l.p.id + ".png"), "productName", l.p.name, "spec_txt", l.sku.name,
                "sale_price", money(l.sku.price))));
        Address a = first(addressesOf(u), x -> x.isDefault);
        if (a != null) {
            d.put("addressInfo", m("addressId", a.id, "receiptName", a.name, "receiptPhone", a.phone,
                    "provinceName", areaName(a.provinceId), "cityName", areaName(a.cityId),
                    "countryName", areaName(a.countryId), "address", a.address));
        }
        return ok(d);
    }

    private Answer payOrder(Map<String, String> f, User u) {
        Address a = found(first(addressesOf(u), x -> x.id.equals(f.get("addressId"))), "请选择收货地址");
        JsonElement items = json(f.get("idList"));
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
            lines.add(line(u, e.isJsonObject() ? e.getAsJsonObject() : new JsonObject()));
        }
        Order o = new Order();
        o.money = total(lines);
        o.id = id("order");
        o.time = System.currentTimeMillis();
        o.payId = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.time)) + o.id;
        o.userId = u.id;
        o.receiver = m("userName", a.name, "userPhone", a.phone, "province", areaName(a.provinceId),
                "city", areaName(a.cityId), "district", areaName(a.countryId), "address", a.address);
        o.lines.addAll(lines);
        for (Line l : lines) {
            o.goods += l.count;
            l.sku.stock -= l.count;
            cart.removeIf(r -> r.id.equals(l.cartId));
        }
        orders.add(o);
        Map<String, Object> payModel = m("orderId", o.id, "payorderId", o.payId, "payMoney", money(o.money));
        return ok(m("payModel", payModel), "订单提交成功");
    }

    /** Pay parameters for WeChat or Alipay; the order stays unpaid (status "0") until a test says otherwise. */
    private Answer payment(Map<String, String> f, User u) {
        String type = v(f.get("payType"));
        check("WeiXinAPP".equals(type) || "AliPayAPP".equals(type), "不支持的支付方式");
        Order o = order(f.get("orderId"), u);
        check("0".equals(o.status), "该订单无需支付");
        String nonce = md5(UUID.randomUUID().toString()).substring(0, 16);
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> pay = m("alipayAPPLink", "", "appid", "", "partnerid", "", "prepayid", "", "package", "",
                "noncestr", nonce, "timestamp", stamp, "sign", "");
        if ("AliPayAPP".equals(type)) {
            // The Alipay link is signed with an MD5 digest taken through a name-based UUID, and
            // its app_id is fixed. Alipay's app pay expects an RSA or RSA2 signature made with the
            // merchant's private key, so no real Alipay client would accept this link as a signed
            // order.
            String biz = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + stamp
                    + "&biz_content={\"out_trade_no\":\"" + o.payId + "\",\"total_amount\":\"" + money(o.money) + "\"}";
            pay.put("sign", md5(biz));
            pay.put("alipayAPPLink", biz + "&sign=" + md5(biz));
        } else {
            // The prepayid is built here from the time and the order id, while WeChat Pay issues
            // it from its own order call. The sign is the uppercased MD5 of these fields alone,
            // but WeChat Pay's MD5 sign also appends the merchant key before hashing.
            String prepay = "wx" + stamp + o.id;
            String signed = "appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109"
                    + "&prepayid=" + prepay + "&timestamp=" + stamp;
            pay.putAll(m("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", prepay,
                    "package", "Sign=WXPay", "sign", md5(signed).toUpperCase()));
        }
        return ok(m("payModel", pay));
    }

    /** The user's order by its orderId or its payorderId (the app sends either under "orderId"). */
    private Order order(String id, User u) {
        return found(first(orders, o -> o.userId.equals(u.id) && (o.id.equals(id) || o.payId.equals(id))), "订单不存在");
    }

    /**
     * The user's orders of a tab, newest first. Marks follow OrderActivity's tabs: "0" 全部, "1" 待付款
     * (status "0"), "2" 待发货 ("1"), "3" 已发货 ("2"), "4" 已完成 ("3"), "5" 退款 ("4", "5", "6");
     * "7" (交易关闭) shows under 全部 only.
     */
    private List<Order> ordersOf(User u, String mark) {
        String want = v(mark).isEmpty() || "0".equals(mark) ? "01234567" : "5".equals(mark) ? "456"
                : String.valueOf(num(mark, 1) - 1);
        List<Order> list = filter(orders, o -> o.userId.equals(u.id) && want.contains(o.status));
        list.sort(Comparator.comparing((Order o) -> -Integer.parseInt(o.id)));
        return list;
    }

    private Map<String, Object> orderItem(Order o) {
        return m("orderId", o.id, "payorderId", o.payId, "payMoney", money(o.money), "status", o.status,
                "goodsCount", str(o.goods), "productList", map(o.lines, l -> m("productId", l.p.id,
                        "good_spec_id", l.sku.attr, "img_url", abs("/img/p" + l.p.id + ".png"), "productName", l.p.name,
                        "spect_txt", l.sku.name, "payCount", str(l.count), "salePrice", money(l.sku.price))));
    }

    private Map<String, Object> orderModel(Order o) {
        Map<String, Object> d = orderItem(o);
        d.putAll(o.receiver);
        d.putAll(m("refundContent", o.refundContent,
                "refundImg", map(o.refundImgs, i -> m("img_thumb", i)),
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.time))));
        return d;
    }

    private Answer changeOrder(Map<String, String> f, User u, String from, String to, String done, String refused) {
        Order o = order(f.get("orderId"), u);
        check(from.equals(o.status), refused);
        o.status = to;
        if ("7".equals(to)) {
            o.lines.forEach(l -> l.sku.stock += l.count);
        }
        return ok(m(), done);
    }

    private Answer deleteOrder(Map<String, String> f, User u) {
        Order o = order(f.get("orderId"), u);
        check("7".equals(o.status), "只能删除已关闭的订单");
        orders.remove(o);
        return ok(m(), "订单已删除");
    }

    // ---------------------------------------------------------------- served pages

    synchronized String page(String name) {
        String id = name.replaceAll("^(notice|news)/(\\d+)\\.html$", "$2");
        if (seed.pages.containsKey(name)) {
            return html(seed.pages.get(name).get(0), seed.pages.get(name).get(1));
        }
        Text t = first(texts(name.startsWith("notice/") ? "notice" : ""), x -> x.id.equals(id) && !id.equals(name));
        return t == null ? null : html(t.title, textHtml(t));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- the test-facing side (see ShopServer)

    synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized String token(String phone) {
        User u = byPhone(phone);
        return newToken(u != null ? u : newUser(phone(phone)));
    }

    synchronized void completeProfile(String phone) {
        User u = byPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        u.perfect = true;
    }

    synchronized void setOrderStatus(String orderId, String status) {
        orderById(orderId).status = status;
    }

    synchronized void setRefund(String orderId, String content, List<String> imageUrls) {
        Order o = orderById(orderId);
        o.refundContent = content;
        o.refundImgs.clear();
        o.refundImgs.addAll(imageUrls);
    }

    synchronized void setAppVersion(String version, String forced) {
        seed.settings.put("androidversion", version);
        seed.settings.put("androidForcedupdate", forced);
    }

    /** Removes the articles of a category ("1".."6") or, with "notice", the notices. */
    synchronized void clearTexts(String category) {
        texts.removeIf(t -> t.cat.equals(category));
    }

    private Order orderById(String orderId) {
        Order o = first(orders, x -> x.id.equals(orderId) || x.payId.equals(orderId));
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private User user(String token) {
        String id = token == null ? null : tokens.get(token);
        return first(users, u -> u.id.equals(id));
    }

    private User need(String token) {
        User u = user(token);
        if (u == null) {
            throw new Refusal(NO_LOGIN, "请先登录");
        }
        return u;
    }

    private User byPhone(String phone) {
        return first(users, u -> u.phone.equals(phone));
    }

    private static String phone(String phone) {
        check(!blank(phone), "请输入手机号");
        check(phone.trim().matches("1[3-9]\\d{9}"), "手机号格式不正确");
        return phone.trim();
    }

    private String areaName(String id) {
        return areaNames.getOrDefault(id, v(id));
    }

    private static String required(Map<String, String> f, String key, String message) {
        check(!blank(f.get(key)), message);
        return f.get(key).trim();
    }

    /** One page: "pageindex" from 1, "pagesize" 10 unless given. */
    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        int size = Math.max(1, num(f.get("pagesize"), 10));
        long from = (long) (Math.max(1, num(f.get("pageindex"), 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>()
                : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static List<Object> list() {
        return new ArrayList<>();
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).collect(Collectors.toList());
    }

    private static <T> T first(List<T> list, Predicate<T> keep) {
        return list.stream().filter(keep).findFirst().orElse(null);
    }

    private static <T> T found(T x, String refusal) {
        check(x != null, refusal);
        return x;
    }

    private static void check(boolean ok, String refusal) {
        if (!ok) {
            throw new Refusal(REFUSED, refusal);
        }
    }

    private static <T> List<Object> map(List<T> list, Function<T, Object> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    /** Ids from "[1,2]", "[\"1\",\"2\"]" or "1,2". */
    private static List<String> ids(String s) {
        return filter(java.util.Arrays.asList(v(s).replaceAll("[\\[\\]\"\\s]", "").split(",")), x -> !x.isEmpty());
    }

    private static JsonElement json(String s) {
        try {
            JsonElement e = new JsonParser().parse(v(s));
            if (e.isJsonObject() || e.isJsonArray()) {
                return e;
            }
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw new Refusal(REFUSED, "参数错误");
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(v(s).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The next id of a kind of record: "1", "2" ... */
    private String id(String kind) {
        return String.valueOf(lastIds.merge(kind, 1, Integer::sum));
    }

    private String abs(String path) {
        return url + path;
    }

    /** A hex digest to stand in for a pay signature (name-based UUIDs are MD5 digests). */
    private static String md5(String s) {
        return UUID.nameUUIDFromBytes(s.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(int n) {
        return String.valueOf(n);
    }

    private static String v(String s) {
        return s == null ? "" : s;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Answer ok(Object data) {
        return new Answer(OK, "成功", data);
    }

    private static Answer ok(Object data, String message) {
        return new Answer(OK, message, data);
    }

    /** A JSON object from key, value pairs, in order. */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
