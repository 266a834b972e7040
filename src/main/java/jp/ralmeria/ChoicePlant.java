/*
 * Scores seven fixed plant profiles against measured light, temperature, month and a position
 * value, and returns the index of the best match, which getPlantName turns into a display string.
 * The table is filled once in the constructor, and each row holds a flag choosing the indoor or
 * outdoor test, followed by inclusive min/max pairs.
 */
package jp.ralmeria;

public class ChoicePlant {
	/**
	 * Columns per row are: 0 the indoor flag, 1-2 the lux range, 3-4 the temperature range, 5-6
	 * the month range, and 7-8 the posnum range. Outdoor rows leave the lux and temperature
	 * columns at 0 because only month and posnum are scored for them.
	 */
	int plants[][];

	public ChoicePlant(){
		plants = new int[7][9];

		plants[0][0] = 1;	plants[0][1] = 200;		plants[0][2] = 800;		plants[0][3] = 10;	plants[0][4] = 30;	plants[0][5] = 6;		plants[0][6] = 8;		plants[0][7] = 0;		plants[0][8] = 0;
		plants[1][0] = 0;	plants[1][1] = 0;		plants[1][2] = 0;		plants[1][3] = 0;	plants[1][4] = 0;	plants[1][5] = 8;		plants[1][6] = 9;		plants[1][7] = 8;		plants[1][8] = 47;
		plants[2][0] = 1;	plants[2][1] = 1000;	plants[2][2] = 3000;	plants[2][3] = 10;	plants[2][4] = 30;	plants[2][5] = 5;		plants[2][6] = 8;		plants[2][7] = 0;		plants[2][8] = 0;
		plants[3][0] = 0;	plants[3][1] = 2000;	plants[3][2] = 20000;	plants[3][3] = 0;	plants[3][4] = 0;	plants[3][5] = 4;		plants[3][6] = 5;		plants[3][7] = 8;		plants[3][8] = 46;
		plants[4][0] = 1;	plants[4][1] = 600;		plants[4][2] = 1000;	plants[4][3] = 15;	plants[4][4] = 30;	plants[4][5] = 5;		plants[4][6] = 6;		plants[4][7] = 0;		plants[4][8] = 0;
		plants[5][0] = 0;	plants[5][1] = 2000;	plants[5][2] = 10000;	plants[5][3] = 0;	plants[5][4] = 0;	plants[5][5] = 4;		plants[5][6] = 5;		plants[5][7] = 2;		plants[5][8] = 46;
		plants[6][0] = 0;	plants[6][1] = 0;		plants[6][2] = 0;		plants[6][3] = 0;	plants[6][4] = 0;	plants[6][5] = 5;		plants[6][6] = 7;		plants[6][7] = 1;		plants[6][8] = 46;
	}

	/**
	 * A row with flag 1 earns a point each for lux, temp and month in range when inroom is 1. A
	 * row with flag 0 earns a point each for month and posnum when inroom is 0. The strict
	 * comparison keeps the earlier row on ties. For example, indoor lux 900, temp 20 and month 6
	 * give row 4 a score of 3 and rows 0 and 2 a score of 2, so 4 is returned.
	 */
	public int getPlantNum(int lux,double temp, int inroom, int month,int posnum){
		int pp[] = new int[7];
		int max = 0, maxnum = -1;
		for(int i=0; i<7; i++){
			pp[i] = 0;
		}
		// Zero lux, an inroom other than 0 or 1, or no row scoring above 0 leaves maxnum at -1.
		if(lux != 0){
			for(int i=0; i<7; i++){
				if(inroom == 1 && plants[i][0] == 1){
					if(plants[i][1] <= lux && lux <= plants[i][2]){
						pp[i]++;
					}
					if(plants[i][3] <= temp && temp <= plants[i][4]){
						pp[i]++;
					}
					if(plants[i][5] <= month && month <= plants[i][6]){
						pp[i]++;
					}
				}else if(inroom == 0 && plants[i][0] == 0){
					if(plants[i][5] <= month && month <= plants[i][6]){
						pp[i]++;
					}
					if(plants[i][7] <= posnum && posnum <= plants[i][8]){
						pp[i]++;
					}
				}
				if(max < pp[i]){
					max = pp[i];
					maxnum = i;
				}
			}
		}
		return maxnum;
	}

	/**
	 * Any index outside 0-6, including the -1 that getPlantNum can return, yields a single space.
	 */
	public String getPlantName(int modelnum){
		String s;
		switch(modelnum){
			case 0:
				s="アグラオネマ";
				break;
			case 1:
				s="アキニレ";
				break;
			case 2:
				s="ドラセナ";
				break;
			case 3:
				s="イロハモミジ";
				break;
			case 4:
				s="カラテア";
				break;
			case 5:
				s="ケヤキ";
				break;
			case 6:
				s="ヤマボウシ";
				break;
			default:
				 s=" ";
				break;
		}
		return s;
	}
}
