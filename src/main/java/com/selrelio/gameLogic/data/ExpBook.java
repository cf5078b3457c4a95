/*
 * Counts how many of one experience book a player holds and saves only that count. exp and
 * buyDiamond are set through setters and are not saved. BookType lists the three book grades, each
 * with an id, an exp amount and a value, and get resolves an id to a grade.
 */
package com.selrelio.gameLogic.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ExpBook implements Record {
    int number;
    BookType bookType;
    int buyDiamond;
    int exp;

    /**
     * A negative number subtracts, and no check keeps the count at zero or above.
     */
    public void addNumber(int number) {
        this.number += number;
    }

    public int getBuyDiamond() {
        return buyDiamond;
    }

    public int getExp() {
        return exp;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Reads back the single int that write stores, so the record is exactly four bytes.
     */
    @Override
    public void read(DataInputStream dis) throws IOException {
        number = dis.readInt();
    }

    public void setBuyDiamond(int buyDiamond) {
        this.buyDiamond = buyDiamond;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public void updateData() {
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        dos.writeInt(number);
    }

    public static enum BookType {
        primary(3, 100, 4),
        middle(4, 500, 20),
        /**
         * value evaluates to 500 - 320 = 180.
         */
        advanced(5, 5000, 500 - 320);

        public static BookType get(int id) {
            // Any id other than 3, 4 or 5 falls back to primary instead of null.
            BookType type = primary;
            for (BookType bt : values()) {
                if (id == bt.id) {
                    type = bt;
                    break;
                }
            }
            return type;
        }

        int id;
        int exp;
        int value;

        private BookType(int id, int exp, int value) {
            this.id = id;
            this.exp = exp;
            this.value = value;
        }

        public int getExp() {
            return exp;
        }

        public int getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

    }

}
