/*
 * Holds twelve monthly temperature values, plus one extra value in wintemp, for one of 47
 * prefecture names chosen when the object is built. The constructor first turns the name into a
 * number from 1 to 47 by exact string comparison. A switch on that number then fills the table and
 * wintemp. getTemp reads one month by its 1-based number, while getTempHigh and getTempLow scan
 * all twelve entries for the largest and smallest value. All three readers rely on the constructor
 * having filled every index, which each switch case does.
 */
package jp.ralmeria;

/**
 * Each instance is bound to the single prefecture given to the constructor, and no method here
 * loads a different table, so looking up another prefecture means building a new instance.
 */
public class GetTemperature {
	/**
	 * Month 1 is stored at index 0 and month 12 at index 11, matching the month-1 offset in
	 * getTemp. The field is package-private, so other classes in jp.ralmeria can read or replace
	 * it directly.
	 */
	double[] temp;
	/**
	 * Set in the same switch case as temp as a separate constant, not computed from the monthly
	 * values. No getter exists, so other code reaches it only through package access.
	 */
	double wintemp;
	/**
	 * pref must not be null, because pref.equals is called on it first and a null throws
	 * NullPointerException before any value is set. A name must equal one of the 47 literals
	 * exactly. A shortened form, different spacing or other text falls through to the default
	 * number.
	 */
	public GetTemperature(String pref){
		// Allocated before matching, so every path, including the fallback, writes into a fresh
		// 12-slot array and no two instances share a table.
		temp = new double[12];
		// unknown prefecture names fall back to Tokyo
		int prefnum = 12;
		// The chain only picks a number, and the values live in the switch below. Adding or
		// renumbering a prefecture therefore means editing both places with the same number. Each
		// number from 1 to 47 is used by exactly one branch and has exactly one case.
		if(pref.equals("北海道")){
			prefnum = 1;
		} else if(pref.equals("青森県")){
			prefnum = 2;
		} else if(pref.equals("岩手県")){
			prefnum = 3;
		} else if(pref.equals("秋田県")){
			prefnum = 4;
		} else if(pref.equals("山形県")){
			prefnum = 5;
		} else if(pref.equals("宮城県")){
			prefnum = 6;
		} else if(pref.equals("福島県")){
			prefnum = 7;
		} else if(pref.equals("新潟県")){
			prefnum = 8;
		} else if(pref.equals("富山県")){
			prefnum = 9;
		} else if(pref.equals("石川県")){
			prefnum = 10;
		} else if(pref.equals("福井県")){
			prefnum = 11;
		} else if(pref.equals("東京都")){
			prefnum = 12;
		} else if(pref.equals("神奈川県")){
			prefnum = 13;
		} else if(pref.equals("千葉県")){
			prefnum = 14;
		} else if(pref.equals("茨城県")){
			prefnum = 15;
		} else if(pref.equals("栃木県")){
			prefnum = 16;
		} else if(pref.equals("埼玉県")){
			prefnum = 17;
		} else if(pref.equals("群馬県")){
			prefnum = 18;
		} else if(pref.equals("長野県")){
			prefnum = 19;
		} else if(pref.equals("山梨県")){
			prefnum = 20;
		} else if(pref.equals("静岡県")){
			prefnum = 21;
		} else if(pref.equals("愛知県")){
			prefnum = 22;
		} else if(pref.equals("岐阜県")){
			prefnum = 23;
		} else if(pref.equals("三重県")){
			prefnum = 24;
		} else if(pref.equals("滋賀県")){
			prefnum = 25;
		} else if(pref.equals("大阪府")){
			prefnum = 26;
		} else if(pref.equals("京都府")){
			prefnum = 27;
		} else if(pref.equals("奈良県")){
			prefnum = 28;
		} else if(pref.equals("和歌山県")){
			prefnum = 29;
		} else if(pref.equals("兵庫県")){
			prefnum = 30;
		} else if(pref.equals("鳥取県")){
			prefnum = 31;
		} else if(pref.equals("島根県")){
			prefnum = 32;
		} else if(pref.equals("岡山県")){
			prefnum = 33;
		} else if(pref.equals("広島県")){
			prefnum = 34;
		} else if(pref.equals("山口県")){
			prefnum = 35;
		} else if(pref.equals("香川県")){
			prefnum = 36;
		} else if(pref.equals("徳島県")){
			prefnum = 37;
		} else if(pref.equals("高知県")){
			prefnum = 38;
		} else if(pref.equals("愛媛県")){
			prefnum = 39;
		} else if(pref.equals("福岡県")){
			prefnum = 40;
		} else if(pref.equals("佐賀県")){
			prefnum = 41;
		} else if(pref.equals("長崎県")){
			prefnum = 42;
		} else if(pref.equals("熊本県")){
			prefnum = 43;
		} else if(pref.equals("大分県")){
			prefnum = 44;
		} else if(pref.equals("宮崎県")){
			prefnum = 45;
		} else if(pref.equals("鹿児島県")){
			prefnum = 46;
		} else if(pref.equals("沖縄県")){
			prefnum = 47;
		}
		// No default case is needed because prefnum can only hold 1 to 47, each with its own case.
		// If a number outside that range were ever assigned, temp would keep its zero initial
		// values and wintemp would stay 0.0.
		switch(prefnum){
			// Each case writes all twelve slots, index 0 through 11, then wintemp, and ends with
			// break. Dropping a break would fall through and overwrite this table with the next
			// case's values. This case has three negative months, the most of any case, and its
			// lowest entry, -4.1 at index 0, is what getTempLow returns here.
			case 1:	//北海道
				temp[0] = -4.1;
				temp[1] = -3.5;
				temp[2] = 0.1;
				temp[3] = 6.7;
				temp[4] = 12.1;
				temp[5] = 16.3;
				temp[6] = 20.5;
				temp[7] = 22.0;
				temp[8] = 17.6;
				temp[9] = 11.3;
				temp[10] = 4.6;
				temp[11] = -1.0;
				wintemp = 21.55;
				break;
			case 2:	//青森県
				temp[0] = -1.4;
				temp[1] = -1.1;
				temp[2] = 2.0;
				temp[3] = 7.9;
				temp[4] = 13.1;
				temp[5] = 17.0;
				temp[6] = 21.1;
				temp[7] = 23.0;
				temp[8] = 18.9;
				temp[9] = 12.6;
				temp[10] = 6.4;
				temp[11] = 1.3;
				wintemp = 20.73;
				break;
			case 3:	//岩手県
				temp[0] = -2.1;
				temp[1] = -1.6;
				temp[2] = 1.8;
				temp[3] = 8.4;
				temp[4] = 13.8;
				temp[5] = 18.2;
				temp[6] = 21.8;
				temp[7] = 23.2;
				temp[8] = 18.3;
				temp[9] = 11.8;
				temp[10] = 5.7;
				temp[11] = 0.8;
				wintemp = 19.34;
				break;
			case 4:	//秋田県
				temp[0] = -0.1;
				temp[1] = 0.2;
				temp[2] = 3.2;
				temp[3] = 9.2;
				temp[4] = 14.2;
				temp[5] = 18.8;
				temp[6] = 22.8;
				temp[7] = 24.5;
				temp[8] = 19.9;
				temp[9] = 13.6;
				temp[10] = 7.6;
				temp[11] = 2.8;
				wintemp = 20.38;
				break;
			case 5:	//山形県
				temp[0] = -0.5;
				temp[1] = -0.2;
				temp[2] = 3.1;
				temp[3] = 9.8;
				temp[4] = 15.4;
				temp[5] = 19.5;
				temp[6] = 23.2;
				temp[7] = 24.6;
				temp[8] = 19.7;
				temp[9] = 13.2;
				temp[10] = 7.2;
				temp[11] = 2.4;
				wintemp = 19.48;
				break;
			case 6:	//宮城県
				temp[0] = 1.5;
				temp[1] = 1.7;
				temp[2] = 4.5;
				temp[3] = 10.1;
				temp[4] = 14.9;
				temp[5] = 18.3;
				temp[6] = 22.1;
				temp[7] = 24.1;
				temp[8] = 20.4;
				temp[9] = 14.8;
				temp[10] = 9.1;
				temp[11] = 4.3;	
				wintemp = 18.6;
				break;
			case 7:	//福島県
				temp[0] = 1.4;
				temp[1] = 1.8;
				temp[2] = 4.9;
				temp[3] = 11.3;
				temp[4] = 16.5;
				temp[5] = 19.9;
				temp[6] = 23.5;
				temp[7] = 25.2;
				temp[8] = 20.7;
				temp[9] = 14.8;
				temp[10] = 9.0;
				temp[11] = 4.2;
				wintemp = 18.64;
				break;
			case 8:	//新潟県
				temp[0] = 2.6;
				temp[1] = 2.5;
				temp[2] = 5.4;
				temp[3] = 11.2;
				temp[4] = 16.1;
				temp[5] = 20.4;
				temp[6] = 24.5;
				temp[7] = 26.2;
				temp[8] = 22.0;
				temp[9] = 16.0;
				temp[10] = 10.2;
				temp[11] = 5.3;
				wintemp = 18.8;
				break;
			case 9:	//富山県
				temp[0] = 2.5;
				temp[1] = 2.5;
				temp[2] = 5.7;
				temp[3] = 11.8;
				temp[4] = 16.7;
				temp[5] = 20.6;
				temp[6] = 24.7;
				temp[7] = 26.1;
				temp[8] = 21.8;
				temp[9] = 15.9;
				temp[10] = 10.4;
				temp[11] = 5.5;
				wintemp = 19.71;
				break;
			case 10: //石川県
				temp[0] = 3.7;
				temp[1] = 3.6;
				temp[2] = 6.5;
				temp[3] = 12.2;
				temp[4] = 16.9;
				temp[5] = 20.9;
				temp[6] = 25.1;
				temp[7] = 26.6;
				temp[8] = 22.2;
				temp[9] = 16.7;
				temp[10] = 11.3;
				temp[11] = 6.5;	
				wintemp = 19.3;
				break;
			case 11: //福井県
				temp[0] = 3.1;
				temp[1] = 3.1;
				temp[2] = 6.4;
				temp[3] = 12.7;
				temp[4] = 17.5;
				temp[5] = 21.4;
				temp[6] = 25.5;
				temp[7] = 26.8;
				temp[8] = 22.3;
				temp[9] = 16.3;
				temp[10] = 10.8;
				temp[11] = 5.8;	
				wintemp = 18.85;
				break;
			// Case 12 also serves every unmatched name through the default prefnum, so these are
			// the values callers get for unknown input. Its highest entry is 27.1 at index 7 and
			// its lowest is 5.8 at index 0.
			case 12: //東京都
				temp[0] = 5.8;
				temp[1] = 6.1;
				temp[2] = 8.9;
				temp[3] = 14.4;
				temp[4] = 18.7;
				temp[5] = 21.8;
				temp[6] = 25.4;
				temp[7] = 27.1;
				temp[8] = 23.5;
				temp[9] = 18.2;
				temp[10] = 13.0;
				temp[11] = 8.4;	
				wintemp = 19.45;
				break;
			case 13: //神奈川県
				temp[0] = 5.6;
				temp[1] = 5.8;
				temp[2] = 8.6;
				temp[3] = 13.9;
				temp[4] = 18.2;
				temp[5] = 21.2;
				temp[6] = 24.7;
				temp[7] = 26.4;
				temp[8] = 22.9;
				temp[9] = 17.7;
				temp[10] = 12.7;
				temp[11] = 8.2;	
				wintemp = 19.49;
				break;
			case 14: //千葉県
				temp[0] = 5.4;
				temp[1] = 5.6;
				temp[2] = 8.4;
				temp[3] = 13.8;
				temp[4] = 18.1;
				temp[5] = 21.1;
				temp[6] = 24.6;
				temp[7] = 26.4;
				temp[8] = 23.0;
				temp[9] = 17.7;
				temp[10] = 12.6;
				temp[11] = 7.9;
				wintemp = 19.18;
				break;
			case 15: //茨城県
				temp[0] = 2.8;
				temp[1] = 3.3;
				temp[2] = 6.3;
				temp[3] = 11.8;
				temp[4] = 16.3;
				temp[5] = 19.6;
				temp[6] = 23.2;
				temp[7] = 25.0;
				temp[8] = 21.4;
				temp[9] = 15.7;
				temp[10] = 10.2;
				temp[11] = 5.1;
				wintemp = 17.52;
				break;
			case 16: //栃木県
				temp[0] = 2.1;
				temp[1] = 2.8;
				temp[2] = 6.2;
				temp[3] = 12.1;
				temp[4] = 16.8;
				temp[5] = 20.3;
				temp[6] = 23.8;
				temp[7] = 25.3;
				temp[8] = 21.4;
				temp[9] = 15.7;
				temp[10] = 9.7;
				temp[11] = 4.4;
				wintemp = 18.17;
				break;
			case 17: //埼玉県
				temp[0] = 3.5;
				temp[1] = 4.2;
				temp[2] = 7.5;
				temp[3] = 13.3;
				temp[4] = 17.9;
				temp[5] = 21.3;
				temp[6] = 24.7;
				temp[7] = 26.4;
				temp[8] = 22.5;
				temp[9] = 16.8;
				temp[10] = 10.9;
				temp[11] = 5.8;
				wintemp = 18.93;
				break;
			case 18: //群馬県
				temp[0] = 3.3;
				temp[1] = 3.6;
				temp[2] = 6.9;
				temp[3] = 12.9;
				temp[4] = 17.7;
				temp[5] = 21.2;
				temp[6] = 24.7;
				temp[7] = 26.1;
				temp[8] = 21.9;
				temp[9] = 16.1;
				temp[10] = 10.5;
				temp[11] = 5.8;
				wintemp = 18.43;
				break;
			case 19: //長野県
				temp[0] = -0.7;
				temp[1] = -0.3;
				temp[2] = 3.4;
				temp[3] = 10.5;
				temp[4] = 15.7;
				temp[5] = 19.9;
				temp[6] = 23.6;
				temp[7] = 24.9;
				temp[8] = 20.1;
				temp[9] = 13.5;
				temp[10] = 7.4;
				temp[11] = 1.9;
				wintemp = 18.31;
				break;
			case 20: //山梨県
				temp[0] = 2.5;
				temp[1] = 3.7;
				temp[2] = 7.6;
				temp[3] = 13.5;
				temp[4] = 18.0;
				temp[5] = 21.6;
				temp[6] = 25.1;
				temp[7] = 26.2;
				temp[8] = 22.2;
				temp[9] = 16.1;
				temp[10] = 10.1;
				temp[11] = 4.5;
				wintemp = 18.14;
				break;
			case 21: //静岡県
				temp[0] = 6.6;
				temp[1] = 7.0;
				temp[2] = 10.0;
				temp[3] = 14.8;
				temp[4] = 18.6;
				temp[5] = 21.9;
				temp[6] = 25.5;
				temp[7] = 26.8;
				temp[8] = 23.8;
				temp[9] = 18.7;
				temp[10] = 13.8;
				temp[11] = 8.8;
				wintemp = 18.41;
				break;
			case 22: //愛知県
				temp[0] = 4.3;
				temp[1] = 4.7;
				temp[2] = 8.2;
				temp[3] = 14.1;
				temp[4] = 18.5;
				temp[5] = 22.3;
				temp[6] = 26.0;
				temp[7] = 27.3;
				temp[8] = 23.4;
				temp[9] = 17.6;
				temp[10] = 11.9;
				temp[11] = 6.7;
				wintemp = 18.74;
				break;
			case 23: //岐阜県
				temp[0] = 4.3;
				temp[1] = 4.7;
				temp[2] = 8.2;
				temp[3] = 14.1;
				temp[4] = 18.6;
				temp[5] = 22.5;
				temp[6] = 26.2;
				temp[7] = 27.5;
				temp[8] = 23.5;
				temp[9] = 17.7;
				temp[10] = 11.9;
				temp[11] = 6.6;
				wintemp = 17.44;
				break;
			case 24: //三重県
				temp[0] = 5.1;
				temp[1] = 5.1;
				temp[2] = 8.1;
				temp[3] = 13.6;
				temp[4] = 18.2;
				temp[5] = 22.0;
				temp[6] = 25.9;
				temp[7] = 27.1;
				temp[8] = 23.4;
				temp[9] = 17.7;
				temp[10] = 12.3;
				temp[11] = 7.4;
				wintemp = 18.56;
				break;
			case 25: //滋賀県
				temp[0] = 4.0;
				temp[1] = 4.0;
				temp[2] = 7.2;
				temp[3] = 12.8;
				temp[4] = 17.7;
				temp[5] = 21.7;
				temp[6] = 25.6;
				temp[7] = 26.9;
				temp[8] = 22.9;
				temp[9] = 16.8;
				temp[10] = 11.3;
				temp[11] = 6.3;
				wintemp = 18.42;
				break;
			case 26: //大阪府
				temp[0] = 5.8;
				temp[1] = 5.9;
				temp[2] = 9.0;
				temp[3] = 14.8;
				temp[4] = 19.4;
				temp[5] = 23.2;
				temp[6] = 27.2;
				temp[7] = 28.4;
				temp[8] = 24.4;
				temp[9] = 18.7;
				temp[10] = 13.2;
				temp[11] = 8.3;
				wintemp = 18.80;
				break;
			case 27: //京都府
				temp[0] = 4.6;
				temp[1] = 4.8;
				temp[2] = 8.1;
				temp[3] = 14.1;
				temp[4] = 18.8;
				temp[5] = 22.7;
				temp[6] = 26.7;
				temp[7] = 27.8;
				temp[8] = 23.6;
				temp[9] = 17.5;
				temp[10] = 11.9;
				temp[11] = 6.9;
				wintemp = 19.06;
				break;
			case 28: //奈良県
				temp[0] = 3.8;
				temp[1] = 4.0;
				temp[2] = 7.2;
				temp[3] = 13.2;
				temp[4] = 17.8;
				temp[5] = 21.7;
				temp[6] = 25.6;
				temp[7] = 26.6;
				temp[8] = 22.4;
				temp[9] = 16.3;
				temp[10] = 10.9;
				temp[11] = 6.0;
				wintemp = 18.91;
				break;
			case 29: //和歌山県
				temp[0] = 5.9;
				temp[1] = 6.1;
				temp[2] = 9.2;
				temp[3] = 14.8;
				temp[4] = 19.0;
				temp[5] = 22.8;
				temp[6] = 26.8;
				temp[7] = 27.8;
				temp[8] = 24.1;
				temp[9] = 18.4;
				temp[10] = 13.2;
				temp[11] = 8.3;
				wintemp = 17.10;
				break;
			case 30: //兵庫県
				temp[0] = 5.7;
				temp[1] = 5.8;
				temp[2] = 8.9;
				temp[3] = 14.7;
				temp[4] = 19.2;
				temp[5] = 23.0;
				temp[6] = 26.8;
				temp[7] = 28.0;
				temp[8] = 24.6;
				temp[9] = 19.0;
				temp[10] = 13.5;
				temp[11] = 8.4;
				wintemp = 18.58;
				break;
			case 31: //鳥取県
				temp[0] = 3.9;
				temp[1] = 4.0;
				temp[2] = 7.1;
				temp[3] = 12.9;
				temp[4] = 17.4;
				temp[5] = 21.5;
				temp[6] = 25.6;
				temp[7] = 26.6;
				temp[8] = 22.1;
				temp[9] = 16.3;
				temp[10] = 11.3;
				temp[11] = 6.6;
				wintemp = 16.97;
				break;
			case 32: //島根県
				temp[0] = 4.2;
				temp[1] = 4.3;
				temp[2] = 7.3;
				temp[3] = 12.7;
				temp[4] = 17.3;
				temp[5] = 21.1;
				temp[6] = 25.2;
				temp[7] = 26.3;
				temp[8] = 22.1;
				temp[9] = 16.4;
				temp[10] = 11.3;
				temp[11] = 6.7;
				wintemp = 20.5;
				break;
			case 33: //岡山県
				temp[0] = 4.8;
				temp[1] = 5.1;
				temp[2] = 8.4;
				temp[3] = 14.3;
				temp[4] = 19.0;
				temp[5] = 22.9;
				temp[6] = 26.9;
				temp[7] = 27.9;
				temp[8] = 23.7;
				temp[9] = 17.6;
				temp[10] = 12.1;
				temp[11] = 7.0;
				wintemp = 18.46;
				break;
			case 34: //広島県
				temp[0] = 5.3;
				temp[1] = 5.7;
				temp[2] = 9.0;
				temp[3] = 14.6;
				temp[4] = 18.9;
				temp[5] = 22.8;
				temp[6] = 26.9;
				temp[7] = 27.9;
				temp[8] = 23.9;
				temp[9] = 18.0;
				temp[10] = 12.3;
				temp[11] = 7.5;
				wintemp = 18.80;
				break;
			case 35: //山口県
				temp[0] = 4.1;
				temp[1] = 4.7;
				temp[2] = 8.1;
				temp[3] = 13.6;
				temp[4] = 18.1;
				temp[5] = 22.0;
				temp[6] = 26.0;
				temp[7] = 26.7;
				temp[8] = 22.7;
				temp[9] = 16.8;
				temp[10] = 11.2;
				temp[11] = 6.2;
				wintemp = 19.22;
				break;
			case 36: //香川県
				temp[0] = 5.3;
				temp[1] = 5.4;
				temp[2] = 8.4;
				temp[3] = 13.9;
				temp[4] = 18.6;
				temp[5] = 22.5;
				temp[6] = 26.6;
				temp[7] = 27.4;
				temp[8] = 23.5;
				temp[9] = 17.7;
				temp[10] = 12.4;
				temp[11] = 7.5;
				wintemp = 18.06;
				break;
			case 37: //徳島県
				temp[0] = 6.0;
				temp[1] = 6.1;
				temp[2] = 9.2;
				temp[3] = 14.6;
				temp[4] = 18.8;
				temp[5] = 22.4;
				temp[6] = 26.3;
				temp[7] = 27.4;
				temp[8] = 23.9;
				temp[9] = 18.5;
				temp[10] = 13.2;
				temp[11] = 8.3;
				wintemp = 18.35;
				break;
			case 38: //高知県
				temp[0] = 6.1;
				temp[1] = 6.9;
				temp[2] = 10.5;
				temp[3] = 15.5;
				temp[4] = 19.3;
				temp[5] = 22.7;
				temp[6] = 26.4;
				temp[7] = 27.2;
				temp[8] = 24.1;
				temp[9] = 18.8;
				temp[10] = 13.4;
				temp[11] = 8.2;
				wintemp = 18.67;
				break;
			case 39: //愛媛県
				temp[0] = 5.8;
				temp[1] = 6.0;
				temp[2] = 9.1;
				temp[3] = 14.3;
				temp[4] = 18.5;
				temp[5] = 22.3;
				temp[6] = 26.5;
				temp[7] = 27.3;
				temp[8] = 23.7;
				temp[9] = 18.2;
				temp[10] = 13.0;
				temp[11] = 8.2;
				wintemp = 18.9;
				break;
			case 40: //福岡県
				temp[0] = 6.4;
				temp[1] = 6.9;
				temp[2] = 9.9;
				temp[3] = 14.8;
				temp[4] = 19.1;
				temp[5] = 22.6;
				temp[6] = 26.9;
				temp[7] = 27.6;
				temp[8] = 23.9;
				temp[9] = 18.7;
				temp[10] = 13.4;
				temp[11] = 8.7;
				wintemp = 18.49;
				break;
			case 41: //佐賀県
				temp[0] = 5.2;
				temp[1] = 6.3;
				temp[2] = 9.5;
				temp[3] = 14.8;
				temp[4] = 19.1;
				temp[5] = 22.9;
				temp[6] = 26.7;
				temp[7] = 27.4;
				temp[8] = 23.6;
				temp[9] = 18.1;
				temp[10] = 12.5;
				temp[11] = 7.3;
				wintemp = 19.63;
				break;
			case 42: //長崎県
				temp[0] = 6.8;
				temp[1] = 7.4;
				temp[2] = 10.5;
				temp[3] = 15.2;
				temp[4] = 19.1;
				temp[5] = 22.5;
				temp[6] = 26.6;
				temp[7] = 27.6;
				temp[8] = 24.3;
				temp[9] = 19.3;
				temp[10] = 14.0;
				temp[11] = 9.1;
				wintemp = 17.24;
				break;
			case 43: //熊本県
				temp[0] = 5.4;
				temp[1] = 6.5;
				temp[2] = 10.1;
				temp[3] = 15.5;
				temp[4] = 19.7;
				temp[5] = 23.2;
				temp[6] = 27.0;
				temp[7] = 27.7;
				temp[8] = 24.1;
				temp[9] = 18.5;
				temp[10] = 12.7;
				temp[11] = 7.4;
				wintemp = 18.26;
				break;
			case 44: //大分県
				temp[0] = 6.0;
				temp[1] = 6.3;
				temp[2] = 9.3;
				temp[3] = 14.2;
				temp[4] = 18.4;
				temp[5] = 22.1;
				temp[6] = 26.2;
				temp[7] = 26.8;
				temp[8] = 23.3;
				temp[9] = 18.1;
				temp[10] = 13.1;
				temp[11] = 8.2;
				wintemp = 18.55;
				break;
			case 45: //宮崎県
				temp[0] = 7.6;
				temp[1] = 8.3;
				temp[2] = 11.7;
				temp[3] = 16.1;
				temp[4] = 19.4;
				temp[5] = 23.0;
				temp[6] = 26.8;
				temp[7] = 27.0;
				temp[8] = 24.1;
				temp[9] = 19.2;
				temp[10] = 14.3;
				temp[11] = 9.4;
				wintemp = 17.65;
				break;
			case 46: //鹿児島県
				temp[0] = 8.3;
				temp[1] = 9.3;
				temp[2] = 12.1;
				temp[3] = 16.8;
				temp[4] = 20.2;
				temp[5] = 23.6;
				temp[6] = 27.9;
				temp[7] = 28.2;
				temp[8] = 25.8;
				temp[9] = 20.8;
				temp[10] = 15.6;
				temp[11] = 10.4;
				wintemp = 17.38;
				break;
			// This case holds the highest monthly value in the whole table, 28.5 at index 6. That
			// value sits below the 30 starting point of getTempLow, which is why that method
			// always finds a real minimum.
			case 47: //沖縄県
				temp[0] = 16.6;
				temp[1] = 16.6;
				temp[2] = 18.6;
				temp[3] = 21.3;
				temp[4] = 23.8;
				temp[5] = 26.6;
				temp[6] = 28.5;
				temp[7] = 28.2;
				temp[8] = 27.2;
				temp[9] = 24.9;
				temp[10] = 21.7;
				temp[11] = 18.4;
				wintemp = 19.18; 
				break;
		}
	}
	
	/**
	 * month is 1-based, from 1 to 12, and one is subtracted to index temp, so getTemp(1) reads
	 * temp[0] and getTemp(12) reads temp[11]. A month of 0, 13 or any negative number throws
	 * ArrayIndexOutOfBoundsException, since there is no wrapping or clamping.
	 */
	public double getTemp(int month){
		return temp[month-1];
	}
	
	/**
	 * A linear scan for the largest monthly value. The running maximum starts at 0 rather than
	 * temp[0], so the result is never below 0, and a table whose twelve values were all negative
	 * would return 0. Every table the constructor sets has positive summer months, so the real
	 * maximum is returned. For Osaka (case 26) the value rises to 28.4 at index 7, and nothing
	 * later exceeds it.
	 */
	public double getTempHigh(){
		double htemp = 0;
		// The bound is the literal 12, matching the size allocated in the constructor rather than
		// reading temp.length. Both must change together if the table size ever changes.
		for(int i=0;i<12;i++){
			// The strict comparison keeps the first of equal maxima. Only the value is returned,
			// not the month, so which of the tied entries wins makes no difference to callers.
			if(htemp<temp[i])
				htemp = temp[i];
		}
		return htemp;
	}
	
	/**
	 * The running minimum starts at 30 rather than temp[0], so the result never exceeds 30. Every
	 * constructed table has values below 30, so the true minimum is returned. For Hokkaido, 30
	 * drops to -4.1 at index 0 and no later entry is smaller, giving -4.1.
	 */
	public double getTempLow(){
		double ltemp = 30;
		for(int i=0;i<12;i++){
			// Scans all twelve slots in order with a strict less-than. A tie such as Okinawa's
			// 16.6 at index 0 and index 1 leaves the index-0 value in place, which yields the same
			// number.
			if(temp[i]<ltemp)
				ltemp = temp[i];
		}
		// Returns only the value, never the month index. A caller needing the month must search
		// temp again for this value, and ties can match more than one month.
		return ltemp;
	}
}
