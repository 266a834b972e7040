/*
 * Maps an integer postal code to one fixed row of data: twelve temperatures, a wintemp value and a
 * region number posnum from 1 to 47. The constructor does all of the work once. It cuts the code
 * down to its leading two digits and copies one hard-coded table into the instance fields. The
 * three getters only read that state: getTemp indexes the array, getPos returns posnum, and
 * getposname turns posnum back into a display string through a second switch. Because getposname
 * depends only on the posnum the constructor picked, the two switches must stay in step when a
 * region is added or renumbered.
 */
package jp.ralmeria;

/**
 * No method shown here changes an instance after construction, so one object can be read any
 * number of times, and a different postal code needs a new instance. The fields are
 * package-private, so other code in the same package can still write them directly.
 */
public class GetWeather {
    /**
     * Always twelve entries, and every switch case below writes all of indices 0 to 11. If no case
     * matches, every entry keeps Java's default of 0.0. Whole-number literals in some tables, such
     * as 23 and 25, are widened to double when assigned.
     */
    double[] temp = new double[12];
    /**
     * Every case sets this alongside the array, with values from 16.97 (prefix 68) to 21.55 (the
     * posnum 1 table). It stays 0.0 when no case matches. No getter in this class returns it, so
     * it can only be reached through direct field access.
     */
    double wintemp;
    /**
     * Exactly one table below assigns each value from 1 to 47, so posnum identifies the table that
     * was copied. It stays 0 when the prefix falls outside 0 to 99.
     */
    int posnum;

    /**
     * Picks one fixed table of twelve temperatures, plus wintemp and posnum, from the first two
     * digits of postal. Several prefixes share a table: 26 to 29 all give posnum 14, and 10 to 20
     * all give posnum 12. The values are fixed at construction and no method here changes
     * them.
     */
    public GetWeather(int postal){
        // first two digits of the seven-digit postal code select the prefecture
        int pos1 = postal /100000;
        // The case labels cover every integer from 0 to 99 with no gaps, so only a pos1 below 0 or
        // above 99 leaves the fields at their defaults. Integer division truncates toward zero:
        // 12345678 gives 123 and -100000 gives -1, and neither matches, while -1 gives 0 and lands
        // in case 0. A code stored as an int loses its leading zero, so 0600000 arrives as 600000,
        // and 600000 / 100000 = 6; this is why the single-digit cases 0 to 9 are reachable.
        switch(pos1){
            // Prefix 0 shares this table with prefixes 4 to 9. An input such as 5000 (pos1 0)
            // therefore gets the same values as 0500000 (pos1 5). This table also has the lowest
            // index-0 value of any table, -4.1.
            case 0:case 4:case 5:case 6:case 7:case 8:case 9:
                temp[0] = -4.1;
                temp[1] = -3.5;
                temp[2] = .1;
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
                posnum = 1;
                break;
            // Prefixes 1, 2 and 3 each get their own table, numbered in reverse: prefix 1 gives
            // posnum 4, prefix 2 gives 3 and prefix 3 gives 2. For example, 0300000 is stored as
            // 300000, which divides to 3 and yields posnum 2.
            case 1:
                temp[0] = -.1;
                temp[1] = .2;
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
                posnum = 4;
                break;
            case 2:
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
                temp[11] = .8;
                wintemp = 19.34;
                posnum = 3;
                break;
            case 3:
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
                posnum = 2;
                break;
            // Eleven prefixes, 10 through 20, fall through to one table, the largest group in the
            // switch. For example, postal 1500001 / 100000 = 15 lands here and sets posnum 12,
            // which getposname maps to its case-12 string.
            case 10:case 11:case 12:case 13:case 14:case 15:case 16:
            case 17:case 18:case 19:case 20:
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
                posnum = 12;
                break;
            // Each prefix appears in exactly one case label. Java rejects duplicate labels at
            // compile time, so a prefix cannot be moved into another group without also removing
            // it from its current one.
            case 21:case 22:case 23:case 24:case 25:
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
                posnum = 13;
                break;
            case 26:case 27:case 28:case 29:
                temp[0] = 5.4;
                temp[1] = 5.6;
                temp[2] = 8.4;
                temp[3] = 13.8;
                temp[4] = 18.1;
                temp[5] = 21.1;
                temp[6] = 24.6;
                temp[7] = 26.4;
                temp[8] = 23;
                temp[9] = 17.7;
                temp[10] = 12.6;
                temp[11] = 7.9;
                wintemp = 19.18;
                posnum = 14;
                break;
            case 30:case 31:
                temp[0] = 2.8;
                temp[1] = 3.3;
                temp[2] = 6.3;
                temp[3] = 11.8;
                temp[4] = 16.3;
                temp[5] = 19.6;
                temp[6] = 23.2;
                temp[7] = 25;
                temp[8] = 21.4;
                temp[9] = 15.7;
                temp[10] = 10.2;
                temp[11] = 5.1;
                wintemp = 17.52;
                posnum = 15;
                break;
            case 32:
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
                posnum = 16;
                break;
            case 33:case 34:case 35:case 36:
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
                posnum = 17;
                break;
            case 37:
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
                posnum = 18;
                break;
            case 38:case 39:
                temp[0] = -.7;
                temp[1] = -.3;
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
                posnum = 19;
                break;
            // Like 32, 37 and the other single-prefix cases, prefix 40 selects its table alone.
            // Only a code from 4000000 to 4099999 reaches it.
            case 40:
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
                posnum = 20;
                break;
            case 41:case 42:case 43:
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
                posnum = 21;
                break;
            case 44:case 45:case 46:case 47:case 48:case 49:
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
                posnum = 22;
                break;
            case 50:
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
                posnum = 23;
                break;
            case 51:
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
                posnum = 24;
                break;
            case 52:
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
                posnum = 25;
                break;
            // Seven prefixes, 53 to 59, share this table and posnum 26. That is as many as the
            // posnum 1 group; only the 10 to 20 group is larger.
            case 53:case 54:case 55:case 56:case 57:case 58:case 59:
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
                wintemp = 18.8;
                posnum = 26;
                break;
            case 60:case 61:case 62:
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
                posnum = 27;
                break;
            case 63:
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
                posnum = 28;
                break;
            case 64:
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
                wintemp = 17.1;
                posnum = 29;
                break;
            case 65:case 66:case 67:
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
                posnum = 30;
                break;
            case 68:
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
                posnum = 31;
                break;
            case 69:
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
                wintemp = 20.50;
                posnum = 32;
                break;
            case 70:case 71:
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
                posnum = 33;
                break;
            case 72:case 73:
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
                posnum = 34;
                break;
            case 74:case 75:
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
                posnum = 35;
                break;
            case 76:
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
                posnum = 36;
                break;
            case 77:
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
                posnum = 37;
                break;
            case 78:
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
                posnum = 38;
                break;
            case 79:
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
                wintemp = 18.90;
                posnum = 39;
                break;
            case 80:case 81:case 82:case 83:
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
                posnum = 40;
                break;
            case 84:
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
                posnum = 41;
                break;
            case 85:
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
                posnum = 42;
                break;
            case 86:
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
                posnum = 43;
                break;
            case 87:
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
                posnum = 44;
                break;
            case 88:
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
                posnum = 45;
                break;
            case 89:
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
                posnum = 46;
                break;
            // The only table whose lowest entry is above 9: its index 0 is 16.6, while the highest
            // index-0 value in any other table is 8.3 (prefix 89). Its wintemp of 19.18 equals
            // that of the table for prefixes 26 to 29.
            case 90:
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
                posnum = 47;
                break;
            // From here to prefix 99 the posnum values count down, from 11 for prefix 91 to 5 for
            // prefix 99. Posnum order therefore does not follow prefix order, and getposname
            // relies only on posnum, never on the prefix.
            case 91:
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
                posnum = 11;
                break;
            case 92:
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
                wintemp = 19.30;
                posnum = 10;
                break;
            case 93:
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
                posnum = 9;
                break;
            case 94:case 95:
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
                wintemp = 18.80;
                posnum = 8;
                break;
            // Prefixes 94 and 95 share one table, and 96 and 97 share another. A code such as
            // 9712345 divides to 97 and yields posnum 7.
            case 96:case 97:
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
                posnum = 7;
                break;
            case 98:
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
                wintemp = 18.60;
                posnum = 6;
                break;
            // This is the last label. A prefix of 100 or more, which an int gets only with eight
            // or more digits, passes every label and leaves all fields at their defaults.
            case 99:
                temp[0] = -.5;
                temp[1] = -.2;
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
                posnum = 5;
                break;
        }
    }
    /**
     * Returns the entry stored at the given index, which must be 0 to 11; any other value makes
     * the array access throw ArrayIndexOutOfBoundsException. Nothing here shifts the index, so an
     * argument of 12 throws rather than returning index 11. For an object whose prefix matched no
     * case, every index in range returns 0.0.
     */
    public double getTemp(int tempmonth) {
        return temp[tempmonth];
    }


    /**
     * Returns the region number chosen at construction: 1 to 47, or 0 when no prefix case matched.
     * getposname switches on this same field.
     */
    public int getPos() {
        return posnum;
    }

    /**
     * Builds its result from posnum alone, using one case per value from 1 to 47 plus a default,
     * so a given instance returns the same string on every call. Each case number matches exactly
     * one posnum the constructor can assign, so every matched prefix yields a non-default string.
     */
    public String getposname() {
        String posname;
        // For example, postal 9200000 gives prefix 92 and posnum 10, so this switch takes case 10
        // and returns that case's string. The numbering here follows posnum, not the postal
        // prefix.
        switch(posnum){
            case 1: posname = "北海道"; break;
            case 2: posname = "青森"; break;
            case 3: posname = "岩手"; break;
            case 4: posname = "秋田"; break;
            case 5: posname = "山形"; break;
            case 6: posname = "宮城"; break;
            case 7: posname = "福島"; break;
            case 8: posname = "新潟"; break;
            case 9: posname = "富山"; break;
            case 10: posname = "石川"; break;
            case 11: posname = "福井"; break;
            case 12: posname = "東京"; break;
            case 13: posname = "神奈川"; break;
            case 14: posname = "千葉"; break;
            case 15: posname = "茨城"; break;
            case 16: posname = "栃木"; break;
            case 17: posname = "埼玉"; break;
            case 18: posname = "群馬"; break;
            case 19: posname = "長野"; break;
            case 20: posname = "山梨"; break;
            case 21: posname = "静岡"; break;
            case 22: posname = "愛知"; break;
            case 23: posname = "岐阜"; break;
            case 24: posname = "三重"; break;
            case 25: posname = "滋賀"; break;
            case 26: posname = "大阪"; break;
            case 27: posname = "京都"; break;
            case 28: posname = "奈良"; break;
            case 29: posname = "和歌山"; break;
            case 30: posname = "兵庫"; break;
            case 31: posname = "鳥取"; break;
            case 32: posname = "島根"; break;
            case 33: posname = "岡山"; break;
            case 34: posname = "広島"; break;
            case 35: posname = "山口"; break;
            case 36: posname = "香川"; break;
            case 37: posname = "徳島"; break;
            case 38: posname = "高知"; break;
            case 39: posname = "愛媛"; break;
            case 40: posname = "福岡"; break;
            case 41: posname = "佐賀"; break;
            case 42: posname = "長崎"; break;
            case 43: posname = "熊本"; break;
            case 44: posname = "大分"; break;
            case 45: posname = "宮崎"; break;
            case 46: posname = "鹿児島"; break;
            case 47: posname = "沖縄"; break;
            // Reached only when posnum is outside 1 to 47, which means the
            // constructor matched no prefix and left posnum at 0. The result is a single space,
            // not an empty string.
            default: posname = " ";
        }
        // Never null, because every path through the switch, including the default, assigns
        // posname before this return.
        return posname;
    }
}
