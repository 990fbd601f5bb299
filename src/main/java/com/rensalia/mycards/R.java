package com.rensalia.mycards;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int red=0x7f040000;
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int barcode=0x7f020000;
        public static final int barcode2=0x7f020001;
        public static final int card_back=0x7f020002;
        public static final int card_back2=0x7f020003;
        public static final int card_front=0x7f020004;
        public static final int card_front2=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int semi_black=0x7f020007;
    }
    public static final class id {
        public static final int TextView01=0x7f080007;
        public static final int adLayout=0x7f08000e;
        public static final int add=0x7f08000f;
        public static final int back=0x7f080002;
        public static final int barcode=0x7f080014;
        public static final int cancel=0x7f080009;
        public static final int cards=0x7f08000d;
        public static final int cod=0x7f080004;
        public static final int content=0x7f080000;
        public static final int delete=0x7f08000a;
        public static final int edit=0x7f080012;
        public static final int front=0x7f080001;
        public static final int img=0x7f080013;
        public static final int info=0x7f080011;
        public static final int mainLayout=0x7f08000c;
        public static final int name=0x7f080003;
        public static final int save=0x7f08000b;
        public static final int scan=0x7f080008;
        public static final int share=0x7f080010;
        public static final int textView1=0x7f080005;
        public static final int textView2=0x7f080006;
    }
    public static final class layout {
        public static final int cards=0x7f030000;
        public static final int edition=0x7f030001;
        public static final int main=0x7f030002;
        public static final int simple_list_item_1=0x7f030003;
        public static final int viewcard=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int barcode_not_avaliable=0x7f06000a;
        public static final int card_deleted=0x7f060009;
        public static final int data_intro=0x7f06000d;
        public static final int h_main=0x7f060003;
        public static final int l_aviso=0x7f060005;
        public static final int l_back=0x7f06000c;
        public static final int l_barcode=0x7f060016;
        public static final int l_cancel=0x7f060010;
        public static final int l_cerrar=0x7f060006;
        public static final int l_code=0x7f06000f;
        public static final int l_edit=0x7f060015;
        public static final int l_front=0x7f06000b;
        public static final int l_help=0x7f060004;
        public static final int l_no=0x7f060008;
        public static final int l_photocard=0x7f060014;
        public static final int l_remove=0x7f060011;
        public static final int l_save=0x7f060012;
        public static final int l_scan=0x7f060013;
        public static final int l_share=0x7f060001;
        public static final int l_share_title=0x7f060002;
        public static final int l_si=0x7f060007;
        public static final int l_title=0x7f06000e;
    }
    public static final class style {
        public static final int ActionButton=0x7f070000;
        public static final int TextAppearance=0x7f070001;
        public static final int TextAppearance_ActionButton=0x7f070002;
        public static final int botones=0x7f070003;
        public static final int photo=0x7f070004;
    }
}
