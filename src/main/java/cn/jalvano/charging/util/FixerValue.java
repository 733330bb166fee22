/*
 * Turns an integer vehicle type code into two display values: an image URL and a name label. Both
 * methods are stateless static lookups written as if/else chains that are tested top to bottom, so
 * nothing is cached or shared between calls and any call order is fine. Both chains cover exactly
 * the codes 1 to 55, one branch per code, and neither throws for a code outside that range. The
 * two chains use the same numbering, so adding or renumbering a code in one without the other
 * leaves that code with an image but no name, or the reverse.
 */
package cn.jalvano.charging.util;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance and
 * concurrent calls cannot affect each other.
 */
public class FixerValue {

    /**
     * Returns the image URL for the given type code by checking it against each code in turn until
     * one matches. For example, type 3 fails the first three tests, matches the fourth and returns
     * its URL. A code of zero or below, or any code above 55, gives an empty string rather than
     * null, so callers can concatenate or compare the result without a null check.
     */
    public static String fixCarImgUrl(int type){
        // Starting empty means a code that matches no branch, such as 56 or Integer.MAX_VALUE,
        // passes every test and still returns an empty string.
        String value = "";
        // Non-positive codes are caught first, so the branches below only ever see positive
        // values, and zero or negative input gets the same empty result as an unknown high code.
        if(type<=0){
            value = "";
        }else if(type==1){
            // Each branch assigns one fixed literal for one code. The images all share the same
            // base path, so moving them to another location means editing every branch here.
            value = "http://static.carimages.example:9999/app/modelcar/40da3a8c-b3a1-495c-9185-6e4f6f0b3eb7.PNG";
        }else if(type==2){
            value = "http://static.carimages.example:9999/app/modelcar/2a78f438-7ae7-40ac-8521-fb24ecf1434b.PNG";
        }else if(type==3){
            value = "http://static.carimages.example:9999/app/modelcar/5fc87262-87d8-417c-a9ff-25783d62bff6.PNG";
        }else if(type==4){
            value = "http://static.carimages.example:9999/app/modelcar/b002f46b-03bd-4ac3-9849-1601d5c4a3fa.PNG";
        }else if(type==5){
            value = "http://static.carimages.example:9999/app/modelcar/342d4791-c7ad-4ac8-a0fa-3c4a5e71c9e9.PNG";
        }else if(type==6){
            value = "http://static.carimages.example:9999/app/modelcar/b2825f20-bf29-4f07-9a03-5bd423c9ce7d.PNG";
        }else if(type==7){
            value = "http://static.carimages.example:9999/app/modelcar/a830776b-5bf4-46f1-82bc-88b98f1aeadd.PNG";
        }else if(type==8){
            value = "http://static.carimages.example:9999/app/modelcar/431f8224-a489-49eb-b548-302aaf8435bf.PNG";
        }else if(type==9){
            value = "http://static.carimages.example:9999/app/modelcar/2da60092-d9c0-409a-a590-8874db8ce105.PNG";
        }else if(type==10){
            value = "http://static.carimages.example:9999/app/modelcar/13858d87-14bc-4204-9642-6df7eb40bf27.PNG";
        }else if(type==11){
            value = "http://static.carimages.example:9999/app/modelcar/09cc0299-8f23-4875-acd1-6bcf35531388.PNG";
        }else if(type==12){
            value = "http://static.carimages.example:9999/app/modelcar/9cf95db9-0be7-414c-9b33-19e01826d818.PNG";
        }else if(type==13){
            value = "http://static.carimages.example:9999/app/modelcar/77aeccd6-6a0a-49d5-9e9c-978727311a4c.PNG";
        }else if(type==14){
            value = "http://static.carimages.example:9999/app/modelcar/9d5192f5-a9de-43bb-88da-b25b0d8d19da.PNG";
        }else if(type==15){
            value = "http://static.carimages.example:9999/app/modelcar/dbc08b48-bfcc-4927-89fd-b8739e34b223.PNG";
        }else if(type==16){
            value = "http://static.carimages.example:9999/app/modelcar/7d790774-a1e2-4d8d-9135-3f6db6ac6e3b.PNG";
        }else if(type==17){
            value = "http://static.carimages.example:9999/app/modelcar/501e6320-3a93-4f92-9cf3-136c3836d4a2.PNG";
        }else if(type==18){
            value = "http://static.carimages.example:9999/app/modelcar/6b44bffe-bce5-421b-a8cc-eea73f789a4a.PNG";
        }else if(type==19){
            value = "http://static.carimages.example:9999/app/modelcar/a159953f-69f8-4420-b892-11409087d949.PNG";
        }else if(type==20){
            value = "http://static.carimages.example:9999/app/modelcar/bf4a7878-b645-4568-a163-70b7fe96330a.PNG";
        }else if(type==21){
            value = "http://static.carimages.example:9999/app/modelcar/988e0adc-4f52-42e8-acad-d9898b80d6b4.PNG";
        }else if(type==22){
            value = "http://static.carimages.example:9999/app/modelcar/f624ec4a-24df-4bbf-ba8e-86995f1101db.PNG";
        }else if(type==23){
            value = "http://static.carimages.example:9999/app/modelcar/3130e61f-1add-41a3-8aef-7b59e7ef321a.PNG";
        }else if(type==24){
            value = "http://static.carimages.example:9999/app/modelcar/48782b77-9f0f-4d56-9e9b-cb1702bdb1b5.PNG";
        }else if(type==25){
            value = "http://static.carimages.example:9999/app/modelcar/508ea2bb-4a0e-4710-91bb-5f5d444cf590.PNG";
        }else if(type==26){
            value = "http://static.carimages.example:9999/app/modelcar/2c25fd33-8225-468e-9983-197ef7d83605.PNG";
        }else if(type==27){
            value = "http://static.carimages.example:9999/app/modelcar/50890752-e8bc-4134-8e2f-0ccddf704de3.PNG";
        }else if(type==28){
            value = "http://static.carimages.example:9999/app/modelcar/31a7e137-6446-4c0b-8584-5e53aebfca81.PNG";
        }else if(type==29){
            value = "http://static.carimages.example:9999/app/modelcar/6ba17e06-f487-4016-958a-a051afcb8263.PNG";
        }else if(type==30){
            value = "http://static.carimages.example:9999/app/modelcar/4229cb1f-e38d-40c3-a4b9-313b505e9b29.PNG";
        }else if(type==31){
            value = "http://static.carimages.example:9999/app/modelcar/6f86fcfe-caa7-4d53-9507-1d756514373c.PNG";
        }else if(type==32){
            value = "http://static.carimages.example:9999/app/modelcar/34d021fd-0d1c-4352-85a9-6fa461c5e69c.PNG";
        }else if(type==33){
            value = "http://static.carimages.example:9999/app/modelcar/b6586edd-88ea-46fb-9873-9d978ec552dc.PNG";
        }else if(type==34){
            value = "http://static.carimages.example:9999/app/modelcar/3b55f4b4-c359-43d4-9d0d-4d9f0cbc9ec1.PNG";
        }else if(type==35){
            value = "http://static.carimages.example:9999/app/modelcar/d27a7a4f-e9a3-4034-bbf1-e0f58839fc6c.PNG";
        }else if(type==36){
            value = "http://static.carimages.example:9999/app/modelcar/4547be00-7ca4-49ce-bbd3-a03a37bacfd0.PNG";
        }else if(type==37){
            value = "http://static.carimages.example:9999/app/modelcar/4b893677-1cc2-4bda-9b2a-199d8c3a9dae.PNG";
        }else if(type==38){
            // Code 38 points to a .JPG file while every other code points to a .PNG file, so code
            // that builds or checks these URLs cannot assume a single file extension.
            value = "http://static.carimages.example:9999/app/modelcar/1f0ab55a-bb3c-4a26-a31a-41a4f584a08d.JPG";
        }else if(type==39){
            value = "http://static.carimages.example:9999/app/modelcar/cc2e0ba9-ee27-4a53-ab9f-40dfb97a9dd2.PNG";
        }else if(type==40){
            value = "http://static.carimages.example:9999/app/modelcar/8ba6a7aa-aee8-4116-a9da-9ef8f3623e5a.PNG";
        }else if(type==41){
            value = "http://static.carimages.example:9999/app/modelcar/69509e7b-a133-4ea7-bf70-7cb7474327d6.PNG";
        }else if(type==42){
            value = "http://static.carimages.example:9999/app/modelcar/02279def-c9f6-4e4b-a87d-fbba2a3d0dbc.PNG";
        }else if(type==43){
            value = "http://static.carimages.example:9999/app/modelcar/3380fcff-4039-4900-8062-204f32b25616.PNG";
        }else if(type==44){
            value = "http://static.carimages.example:9999/app/modelcar/78a75533-4ab4-4cab-bd0e-ee9e3ec18680.PNG";
        }else if(type==45){
            value = "http://static.carimages.example:9999/app/modelcar/ab5bb4a8-0aba-47f5-bb81-4c74c210d42d.PNG";
        }else if(type==46){
            value = "http://static.carimages.example:9999/app/modelcar/a4e2d9c5-5cfa-4486-b457-6436bd496eed.PNG";
        }else if(type==47){
            value = "http://static.carimages.example:9999/app/modelcar/7f4e2b23-e92a-433a-81c7-4832e1a1f20b.PNG";
        }else if(type==48){
            value = "http://static.carimages.example:9999/app/modelcar/7b5bc761-3268-43c5-94c2-7d5c5e39c9cf.PNG";
        }else if(type==49){
            value = "http://static.carimages.example:9999/app/modelcar/2dcbbd69-efbe-4a74-8bcc-ab2ee7861325.PNG";
        }else if(type==50){
            value = "http://static.carimages.example:9999/app/modelcar/5d8bcd55-eaa5-43d8-aec0-a32b5db513b1.PNG";
        }else if(type==51){
            value = "http://static.carimages.example:9999/app/modelcar/b1d926e1-e484-40b7-9e18-852d555f6939.PNG";
        }else if(type==52){
            value = "http://static.carimages.example:9999/app/modelcar/5a16c190-7e1c-4010-adc4-db99a5339382.PNG";
        }else if(type==53){
            value = "http://static.carimages.example:9999/app/modelcar/503d098b-2a78-43b4-90fb-b9d92206911a.PNG";
        }else if(type==54){
            value = "http://static.carimages.example:9999/app/modelcar/12187a67-23a3-4123-b94a-49be399c5414.PNG";
        }else if(type==55){
            // Code 55 is the highest code handled. A new code needs its own branch here and a
            // matching branch in fixCarName, or it falls through to the empty result.
            value = "http://static.carimages.example:9999/app/modelcar/f8c08639-7b1e-4469-b0d4-fc3d50f5856b.PNG";
        }
        // The result is always non-null: either a URL set by one of the branches or the empty
        // string from the declaration.
        return value;
    }


    /**
     * Returns the display label for the given type code by walking the same kind of chain as
     * fixCarImgUrl over the same codes. Unlike that method, codes of zero or below get a fixed
     * non-empty fallback label, while codes above 55 still match nothing and return an empty
     * string. For example, fixCarName(-2) returns the fallback label, but fixCarName(56) returns
     * "".
     */
    public static String fixCarName(int type) {
        // The empty starting value is only returned for codes above 55, because the first branch
        // replaces it for every code of zero or below.
        String name = "";
        // This test runs first, so every non-positive code, not only zero, shares one fallback
        // label.
        if(type<=0){
            // This fallback applies only to non-positive codes. Callers that want a non-empty
            // label for unknown high codes have to handle the empty result themselves.
            name = "其他车辆";
        }else if(type==1){
            name = "宝马";
        }else if(type==2){
            name = "NIO蔚来";
        }else if(type==3){
            name = "Tesla";
        }else if(type==4){
            name = "Volkswagen";
        }else if(type==5){
            name = "安凯";
        }else if(type==6){
            name = "北京现代";
        }else if(type==7){
            name = "北汽";
        }else if(type==8){
            name = "北汽福田";
        }else if(type==9){
            name = "比亚迪";
        }else if(type==10){
            name = "长安";
        }else if(type==11){
            name = "长城";
        }else if(type==12){
            name = "成功汽车";
        }else if(type==13){
            name = "大运汽车";
        }else if(type==14){
            name = "东风风神";
        }else if(type==15){
            name = "东风俊风";
        }else if(type==16){
            name = "东风汽车";
        }else if(type==17){
            name = "东风日产";
        }else if(type==18){
            name = "东风悦达起亚";
        }else if(type==19){
            name = "东南汽车";
        }else if(type==20){
            name = "广汽";
        }else if(type==21){
            name = "海格";
        }else if(type==22){
            name = "海马";
        }else if(type==23){
            name = "华泰";
        }else if(type==24){
            name = "吉利";
        }else if(type==25){
            name = "吉利帝豪";
        }else if(type==26){
            name = "江淮";
        }else if(type==27){
            name = "江铃";
        }else if(type==28){
            name = "江苏常隆";
        }else if(type==29){
            name = "金龙";
        }else if(type==30){
            name = "九龙";
        }else if(type==31){
            name = "康迪";
        }else if(type==32){
            name = "力帆";
        }else if(type==33){
            name = "陆地方舟";
        }else if(type==34){
            name = "南车时代";
        }else if(type==35){
            name = "奇瑞";
        }else if(type==36){
            name = "启辰";
        }else if(type==37){
            name = "荣威";
        }else if(type==38){
            name = "瑞驰";
        }else if(type==39){
            name = "赛欧";
        }else if(type==40){
            name = "陕汽";
        }else if(type==41){
            name = "上汽";
        }else if(type==42){
            name = "神州航天";
        }else if(type==43){
            name = "双龙";
        }else if(type==44){
            name = "唐骏";
        }else if(type==45){
            name = "腾势";
        }else if(type==46){
            name = "沃尔沃";
        }else if(type==47){
            name = "扬州亚星";
        }else if(type==48){
            name = "一汽";
        }else if(type==49){
            name = "银隆";
        }else if(type==50){
            name = "郑州宇通";
        }else if(type==51){
            name = "知豆";
        }else if(type==52){
            name = "中华";
        }else if(type==53){
            name = "中通";
        }else if(type==54){
            name = "中植一客";
        }else if(type==55){
            // Code 55 is the last one handled, matching the last branch of fixCarImgUrl, so the
            // two methods give a result for the same positive codes.
            name = "众泰";
        }
        // The returned label is never null. It is empty only when the code is greater than 55.
        return name;
    }
}
