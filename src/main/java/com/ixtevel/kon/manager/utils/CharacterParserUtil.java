package com.ixtevel.kon.manager.utils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 汉字转拼音（联系人排序、首字母和拼音搜索用）
 * GB2312一级汉字（区位码1601-5589）按拼音排列：BOUNDARY是每个拼音的第一个汉字，与SPELLS一一对应，
 * 一个汉字的拼音就是区位码不大于它的最后一个边界字的拼音。多音字取GB2312排列时的读音；
 * 二级汉字和其它字符原样保留。
 */
public class CharacterParserUtil {

    private static final String BOUNDARY = "啊埃鞍肮凹芭白斑邦苞杯奔崩逼鞭标鳖彬兵玻哺擦猜餐苍操厕层插拆搀昌超车郴撑吃充抽初" +
            "揣川疮吹春戳疵聪凑粗蹿摧村磋搭呆耽当刀德蹬堤颠碉跌丁丢东兜督端堆墩掇蛾恩而发藩坊" +
            "菲芬丰佛否夫噶该干冈篙哥给根耕工钩辜刮乖棺光瑰辊锅哈骸酣夯壕呵嘿痕哼轰喉呼花槐欢" +
            "荒灰荤豁击嘉歼僵蕉揭巾荆炯揪鞠捐撅均喀开刊康考坷肯坑空抠枯夸块宽匡亏坤括垃莱蓝琅" +
            "捞乐雷棱厘俩联粮撩列琳玲溜龙楼芦峦掠抡萝妈埋瞒芒猫么玫门萌眯棉苗蔑民明谬摸谋拇拿" +
            "氖南囊挠呢馁嫩能妮蔫娘鸟捏您柠牛脓奴暖虐挪哦欧啪拍攀乓抛呸喷砰坯篇飘撇拼乒坡剖扑" +
            "期掐牵枪橇且钦青琼秋趋圈缺裙然瓤饶惹壬扔日戎揉茹软蕊闰若撒腮三桑搔瑟森僧莎筛珊墒" +
            "梢奢砷声师收蔬刷摔栓霜谁吮说斯松搜苏酸虽孙蓑塌胎坍汤掏特藤梯天挑贴厅通偷凸湍推吞" +
            "拖挖歪豌汪威瘟嗡挝巫昔瞎掀相萧楔薪星兄休墟轩靴勋压焉殃邀椰一茵英哟拥幽迂鸳曰耘匝" +
            "栽咱赃遭责贼怎增扎摘瞻樟招遮珍蒸芝中舟珠抓拽专桩椎谆捉兹鬃邹租钻嘴尊昨";
    private static final String[] SPELLS = ("a,ai,an,ang,ao,ba,bai,ban,bang,bao,bei,ben,beng,bi,bian,biao,bie,bin,bing,bo,bu,ca," +
            "cai,can,cang,cao,ce,ceng,cha,chai,chan,chang,chao,che,chen,cheng,chi,chong,chou,chu," +
            "chuai,chuan,chuang,chui,chun,chuo,ci,cong,cou,cu,cuan,cui,cun,cuo,da,dai,dan,dang,dao," +
            "de,deng,di,dian,diao,die,ding,diu,dong,dou,du,duan,dui,dun,duo,e,en,er,fa,fan,fang," +
            "fei,fen,feng,fo,fou,fu,ga,gai,gan,gang,gao,ge,gei,gen,geng,gong,gou,gu,gua,guai,guan," +
            "guang,gui,gun,guo,ha,hai,han,hang,hao,he,hei,hen,heng,hong,hou,hu,hua,huai,huan,huang," +
            "hui,hun,huo,ji,jia,jian,jiang,jiao,jie,jin,jing,jiong,jiu,ju,juan,jue,jun,ka,kai,kan," +
            "kang,kao,ke,ken,keng,kong,kou,ku,kua,kuai,kuan,kuang,kui,kun,kuo,la,lai,lan,lang,lao," +
            "le,lei,leng,li,lia,lian,liang,liao,lie,lin,ling,liu,long,lou,lu,luan,lue,lun,luo,ma," +
            "mai,man,mang,mao,me,mei,men,meng,mi,mian,miao,mie,min,ming,miu,mo,mou,mu,na,nai,nan," +
            "nang,nao,ne,nei,nen,neng,ni,nian,niang,niao,nie,nin,ning,niu,nong,nu,nuan,nue,nuo,o," +
            "ou,pa,pai,pan,pang,pao,pei,pen,peng,pi,pian,piao,pie,pin,ping,po,pou,pu,qi,qia,qian," +
            "qiang,qiao,qie,qin,qing,qiong,qiu,qu,quan,que,qun,ran,rang,rao,re,ren,reng,ri,rong," +
            "rou,ru,ruan,rui,run,ruo,sa,sai,san,sang,sao,se,sen,seng,sha,shai,shan,shang,shao,she," +
            "shen,sheng,shi,shou,shu,shua,shuai,shuan,shuang,shui,shun,shuo,si,song,sou,su,suan," +
            "sui,sun,suo,ta,tai,tan,tang,tao,te,teng,ti,tian,tiao,tie,ting,tong,tou,tu,tuan,tui," +
            "tun,tuo,wa,wai,wan,wang,wei,wen,weng,wo,wu,xi,xia,xian,xiang,xiao,xie,xin,xing,xiong," +
            "xiu,xu,xuan,xue,xun,ya,yan,yang,yao,ye,yi,yin,ying,yo,yong,you,yu,yuan,yue,yun,za,zai," +
            "zan,zang,zao,ze,zei,zen,zeng,zha,zhai,zhan,zhang,zhao,zhe,zhen,zheng,zhi,zhong,zhou," +
            "zhu,zhua,zhuai,zhuan,zhuang,zhui,zhun,zhuo,zi,zong,zou,zu,zuan,zui,zun,zuo").split(",");
    private static final int FIRST_CODE = 1601;
    private static final int LAST_CODE = 5589;

    private static CharacterParserUtil instance;
    //BOUNDARY中各字的区位码
    private static int[] codes;

    public static synchronized CharacterParserUtil getInstance() {
        if (instance == null) {
            instance = new CharacterParserUtil();
        }
        return instance;
    }

    public CharacterParserUtil() {
        synchronized (CharacterParserUtil.class) {
            if (codes == null) {
                int[] c = new int[BOUNDARY.length()];
                for (int i = 0; i < c.length; i++) {
                    c[i] = getCode(BOUNDARY.charAt(i));
                }
                codes = c;
            }
        }
    }

    /**
     * 区位码：GB2312编码两个字节各减160，区号*100+位号；非GB2312汉字返回-1
     */
    private static int getCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length != 2 || (bytes[0] & 0xff) < 0xa1) {
                return -1;
            }
            return ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        } catch (UnsupportedEncodingException e) {
            return -1;
        }
    }

    /**
     * 单个字符的拼音，没有拼音时返回null
     */
    private String spell(char c) {
        int code = getCode(c);
        if (code < FIRST_CODE || code > LAST_CODE) {
            return null;
        }
        int i = Arrays.binarySearch(codes, code);
        return SPELLS[i >= 0 ? i : -i - 2];
    }

    /**
     * 全拼，如"张三"为"zhangsan"；没有拼音的字符原样保留
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            String spell = spell(chs.charAt(i));
            buffer.append(spell == null ? String.valueOf(chs.charAt(i)) : spell);
        }
        return buffer.toString();
    }

    /**
     * 首字母，每个字符对应一个字母，如"张三"为"zs"；没有拼音的字符原样保留
     */
    public String getSellingFirst(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            String spell = spell(chs.charAt(i));
            buffer.append(spell == null ? chs.charAt(i) : spell.charAt(0));
        }
        return buffer.toString();
    }

    /**
     * 是否含有汉字
     */
    public boolean isContentChinese(String str) {
        return str.matches(".*[\\u4e00-\\u9fa5].*");
    }

    /**
     * 是否含有字母、数字、汉字以外的字符
     */
    public boolean isConSpeCharacters(String str) {
        return str.matches(".*[^a-zA-Z0-9\\u4e00-\\u9fa5].*");
    }

    /**
     * 是否数字与其它字符混合（全为数字时为false）
     */
    public boolean isContentNumber(String str) {
        return str.matches(".*[0-9].*") && !str.matches("[0-9]+");
    }
}
