/*
 * Holds fixed int data and no behavior: many small int constants and many int arrays, all public,
 * static and final. The int constants are compile-time constants, many sharing a value and many
 * forming runs that rise by one across names. Each array is a fixed sequence of larger numbers,
 * and the same number can sit at different positions in different arrays. No code here links a
 * constant to an array, so whatever reads them must pair them itself and keep a constant below the
 * length of the array it indexes.
 */
package app.resources;

/**
 * Declared abstract with only static members, so it cannot be created with new and its members are
 * read through the class name. Reading one of the int constants is resolved at compile time and
 * does not initialize the class. The first read of any array field does initialize it, and that
 * one step builds every array below at once.
 */
public abstract class ResourceIds {

    /**
     * indexA0 to indexG0 rise by one from 15 to 21 and carry on the run indexl0 to indexz0 (0 to
     * 14), so those names together cover 0 to 21 without a gap.
     */
    public static final int indexA0 = 15;
    /**
     * Numerically follows indexz1 = 36, the end of the lowercase suffix-1 run; the next uppercase
     * suffix-1 name, indexB1, skips to 39.
     */
    public static final int indexA1 = 37;
    /**
     * indexA3 to indexC3 hold 8 to 10, and indexM3 and indexN3 repeat 8 and 9, so indexA3 and
     * indexM3 read the same position of whatever array either is used with.
     */
    public static final int indexA3 = 8;
    /**
     * Shares the value 2 with indexF4, indexW4, indexc4 and indexw4. As a position it needs an
     * array of at least three elements, so in a two-element array such as styleableF it would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int indexA4 = 2;
    /**
     * Lies just above indexz5 = 33 and below indexB5 = 35. The suffix-5 names rise by one from
     * indexU5 = 0 to indexw5 = 28 and then jump to indexx5 = 31, so none of them holds 29 or 30.
     */
    public static final int indexA5 = 34;
    /**
     * indexA8 to indexM8 rise by one from 49 to 61, just above indexz8 = 48; indexN8 then jumps to
     * 64, and no constant in the class holds 62 or 63.
     */
    public static final int indexA8 = 49;
    public static final int indexB0 = 16;
    /**
     * Skips 38, which no suffix-1 name holds; indexB1 to indexD1 then run from 39 to 41, the
     * largest suffix-1 values.
     */
    public static final int indexB1 = 39;
    public static final int indexB3 = 9;
    public static final int indexB5 = 35;
    /**
     * indexB7 and indexD7 are both 0, so they name the same position; from indexE7 on, the
     * uppercase suffix-7 names rise by one to indexZ7 = 22.
     */
    public static final int indexB7 = 0;
    public static final int indexB8 = 50;
    public static final int indexC0 = 17;
    public static final int indexC1 = 40;
    public static final int indexC3 = 10;
    public static final int indexC8 = 51;
    public static final int indexD0 = 18;
    public static final int indexD1 = 41;
    /**
     * indexD4 to indexH4 run from 0 to 4. A position of 0 is valid in every non-empty array but
     * still throws on the two empty arrays, styleableD and styleableZ.
     */
    public static final int indexD4 = 0;
    public static final int indexD7 = 0;
    public static final int indexD8 = 52;
    public static final int indexE0 = 19;
    /**
     * indexE3 to indexN3 rise by one from 0 to 9, and indexP3 restarts at 0, so the suffix-3 names
     * form several overlapping runs rather than one sequence.
     */
    public static final int indexE3 = 0;
    public static final int indexE4 = 1;
    public static final int indexE7 = 1;
    public static final int indexE8 = 53;
    public static final int indexF0 = 20;
    /**
     * The uppercase suffix-2 names restart at 0 three times, at indexF2, indexM2 and indexU2, and
     * reach at most 6 (indexS2), so any of them fits an array of seven or more elements.
     */
    public static final int indexF2 = 0;
    public static final int indexF3 = 1;
    public static final int indexF4 = 2;
    /**
     * indexF6, indexH6 and indexL6 are all 0; from indexL6 on, the uppercase suffix-6 names rise
     * by one to indexZ6 = 14.
     */
    public static final int indexF6 = 0;
    public static final int indexF7 = 2;
    public static final int indexF8 = 54;
    /**
     * indexG to indexZ rise by one from 0 to 19 with no gap, so an array read at each of them
     * needs at least 20 elements; indexZ minus indexG is 19.
     */
    public static final int indexG = 0;
    public static final int indexG0 = 21;
    public static final int indexG2 = 1;
    public static final int indexG3 = 2;
    public static final int indexG4 = 3;
    public static final int indexG7 = 3;
    public static final int indexG8 = 55;
    public static final int indexH = 1;
    /**
     * Skips 22 after indexG0 = 21, so no uppercase suffix-0 name holds 22, although indexc0 does.
     */
    public static final int indexH0 = 23;
    /**
     * indexH1 and indexI1 are 0 and 1, and indexK1 to indexM1 restart at 0 to 2, all far below the
     * lowercase suffix-1 run, which starts at 11.
     */
    public static final int indexH1 = 0;
    public static final int indexH2 = 2;
    public static final int indexH3 = 3;
    public static final int indexH4 = 4;
    public static final int indexH6 = 0;
    public static final int indexH7 = 4;
    public static final int indexH8 = 56;
    public static final int indexI = 2;
    public static final int indexI1 = 1;
    public static final int indexI2 = 3;
    public static final int indexI3 = 4;
    public static final int indexI5 = 0;
    public static final int indexI6 = 1;
    public static final int indexI7 = 5;
    public static final int indexI8 = 57;
    public static final int indexJ = 3;
    public static final int indexJ2 = 4;
    public static final int indexJ3 = 5;
    public static final int indexJ6 = 2;
    public static final int indexJ7 = 6;
    public static final int indexJ8 = 58;
    public static final int indexK = 4;
    public static final int indexK1 = 0;
    public static final int indexK3 = 6;
    public static final int indexK7 = 7;
    public static final int indexK8 = 59;
    public static final int indexL = 5;
    /**
     * Shares 3 with indexS0 and indexo0, while indexN0 and indexQ0 are 0 and indexR0 is 1. The
     * uppercase suffix-0 names from indexL0 to indexR0 therefore do not rise in order, and a
     * steady run begins only at indexS0 = 3 and ends at indexZ0 = 10.
     */
    public static final int indexL0 = 3;
    public static final int indexL1 = 1;
    public static final int indexL3 = 7;
    public static final int indexL6 = 0;
    public static final int indexL7 = 8;
    public static final int indexL8 = 60;
    public static final int indexM = 6;
    public static final int indexM1 = 2;
    public static final int indexM2 = 0;
    public static final int indexM3 = 8;
    public static final int indexM5 = 0;
    public static final int indexM6 = 1;
    public static final int indexM7 = 9;
    public static final int indexM8 = 61;
    public static final int indexN = 7;
    public static final int indexN0 = 0;
    public static final int indexN2 = 1;
    public static final int indexN3 = 9;
    public static final int indexN6 = 2;
    public static final int indexN7 = 10;
    /**
     * Follows indexM8 = 61 with a gap of two. From here indexO8 to indexW8 rise by one to 73, the
     * largest index constant, which as a position needs an array of at least 74 elements.
     */
    public static final int indexN8 = 64;
    public static final int indexO = 8;
    public static final int indexO2 = 2;
    public static final int indexO5 = 0;
    public static final int indexO6 = 3;
    public static final int indexO7 = 11;
    public static final int indexO8 = 65;
    public static final int indexP = 9;
    public static final int indexP2 = 3;
    public static final int indexP3 = 0;
    public static final int indexP6 = 4;
    public static final int indexP7 = 12;
    public static final int indexP8 = 66;
    public static final int indexQ = 10;
    public static final int indexQ0 = 0;
    public static final int indexQ2 = 4;
    public static final int indexQ3 = 1;
    public static final int indexQ5 = 0;
    public static final int indexQ6 = 5;
    public static final int indexQ7 = 13;
    public static final int indexQ8 = 67;
    public static final int indexR = 11;
    public static final int indexR0 = 1;
    public static final int indexR2 = 5;
    public static final int indexR3 = 2;
    public static final int indexR6 = 6;
    public static final int indexR7 = 14;
    public static final int indexR8 = 68;
    public static final int indexS = 12;
    public static final int indexS0 = 3;
    public static final int indexS2 = 6;
    public static final int indexS3 = 3;
    public static final int indexS6 = 7;
    public static final int indexS7 = 15;
    public static final int indexS8 = 69;
    public static final int indexT = 13;
    public static final int indexT0 = 4;
    public static final int indexT3 = 4;
    public static final int indexT6 = 8;
    public static final int indexT7 = 16;
    public static final int indexT8 = 70;
    public static final int indexU = 14;
    public static final int indexU0 = 5;
    public static final int indexU2 = 0;
    public static final int indexU3 = 5;
    public static final int indexU5 = 0;
    public static final int indexU6 = 9;
    public static final int indexU7 = 17;
    public static final int indexU8 = 71;
    public static final int indexV = 15;
    public static final int indexV0 = 6;
    public static final int indexV2 = 1;
    public static final int indexV3 = 6;
    public static final int indexV4 = 1;
    public static final int indexV5 = 1;
    public static final int indexV6 = 10;
    public static final int indexV7 = 18;
    public static final int indexV8 = 72;
    public static final int indexW = 16;
    public static final int indexW0 = 7;
    public static final int indexW2 = 2;
    public static final int indexW3 = 7;
    public static final int indexW4 = 2;
    public static final int indexW5 = 2;
    public static final int indexW6 = 11;
    public static final int indexW7 = 19;
    public static final int indexW8 = 73;
    public static final int indexX = 17;
    public static final int indexX0 = 8;
    public static final int indexX2 = 3;
    /**
     * Jumps from indexW3 = 7 to 11, with indexY3 at 12, so the uppercase suffix-3 names from
     * indexP3 on hold 0 to 7 and then 11 and 12.
     */
    public static final int indexX3 = 11;
    public static final int indexX4 = 3;
    public static final int indexX5 = 3;
    public static final int indexX6 = 12;
    public static final int indexX7 = 20;
    public static final int indexY = 18;
    public static final int indexY0 = 9;
    public static final int indexY2 = 4;
    public static final int indexY3 = 12;
    public static final int indexY4 = 4;
    public static final int indexY5 = 4;
    public static final int indexY6 = 13;
    public static final int indexY7 = 21;
    /**
     * indexY8 and indexZ8 are 0 and 1, far below every other suffix-8 name (23 to 73), so they
     * select the first two positions of an array.
     */
    public static final int indexY8 = 0;
    public static final int indexZ = 19;
    public static final int indexZ0 = 10;
    public static final int indexZ2 = 5;
    public static final int indexZ4 = 5;
    public static final int indexZ5 = 5;
    public static final int indexZ6 = 14;
    public static final int indexZ7 = 22;
    public static final int indexZ8 = 1;

    /**
     * indexa0 to indexg0 rise from 20 to 26 and overlap the uppercase run: indexa0 equals indexF0
     * (20), indexb0 equals indexG0 (21) and indexd0 equals indexH0 (23).
     */
    public static final int indexa0 = 20;
    /**
     * indexa1 to indexz1 rise by one from 11 to 36, twenty-six consecutive values; indexa1
     * therefore equals indexR, which is also 11.
     */
    public static final int indexa1 = 11;
    /**
     * indexa3 to indexk3 rise from 6 to 16, and then indexl3 jumps to 19, so no suffix-3 name
     * holds 17 or 18; indexn3 = 21 is the largest suffix-3 value.
     */
    public static final int indexa3 = 6;
    /**
     * indexa4 to indexe4 run from 0 to 4, and indexf4 skips to 6; among suffix-4 names the missing
     * 5 is held only by indexZ4.
     */
    public static final int indexa4 = 0;
    public static final int indexa5 = 6;
    /**
     * indexa6 to indexd6 hold 6 to 9, and indexg6 to indexk6 restart at 2 and end at 6, so indexa6
     * and indexk6 are equal.
     */
    public static final int indexa6 = 6;
    /**
     * indexa7 to indexl7 rise from 15 to 26, so their first eight values repeat indexS7 to indexZ7
     * (15 to 22) one for one.
     */
    public static final int indexa7 = 15;
    /**
     * indexa8 to indexz8 rise by one from 23 to 48 and lead straight into indexA8 = 49.
     */
    public static final int indexa8 = 23;
    /**
     * The only name with suffix 9 in the class.
     */
    public static final int indexa9 = 2;
    public static final int indexb0 = 21;
    public static final int indexb1 = 12;
    public static final int indexb3 = 7;
    public static final int indexb4 = 1;
    public static final int indexb5 = 7;
    public static final int indexb6 = 7;
    public static final int indexb7 = 16;
    public static final int indexb8 = 24;
    public static final int indexc0 = 22;
    public static final int indexc1 = 13;
    /**
     * indexc2 and indexd2 are 0 and 1, indexg2 and indexl2 repeat 0, and indexm2 and indexn2
     * repeat 1 and 2, so the lowercase suffix-2 names never exceed 2.
     */
    public static final int indexc2 = 0;
    public static final int indexc3 = 8;
    public static final int indexc4 = 2;
    public static final int indexc5 = 8;
    public static final int indexc6 = 8;
    public static final int indexc7 = 17;
    public static final int indexc8 = 25;
    public static final int indexd0 = 23;
    public static final int indexd1 = 14;
    public static final int indexd2 = 1;
    public static final int indexd3 = 9;
    public static final int indexd4 = 3;
    public static final int indexd5 = 9;
    public static final int indexd6 = 9;
    public static final int indexd7 = 18;
    public static final int indexd8 = 26;
    public static final int indexe0 = 24;
    public static final int indexe1 = 15;
    public static final int indexe3 = 10;
    public static final int indexe4 = 4;
    public static final int indexe5 = 10;
    public static final int indexe7 = 19;
    public static final int indexe8 = 27;
    public static final int indexf0 = 25;
    public static final int indexf1 = 16;
    public static final int indexf3 = 11;
    public static final int indexf4 = 6;
    public static final int indexf5 = 11;
    public static final int indexf7 = 20;
    public static final int indexf8 = 28;
    public static final int indexg0 = 26;
    public static final int indexg1 = 17;
    public static final int indexg2 = 0;
    public static final int indexg3 = 12;
    public static final int indexg4 = 7;
    public static final int indexg5 = 12;
    public static final int indexg6 = 2;
    public static final int indexg7 = 21;
    public static final int indexg8 = 29;
    public static final int indexh1 = 18;
    public static final int indexh3 = 13;
    public static final int indexh4 = 8;
    public static final int indexh5 = 13;
    public static final int indexh6 = 3;
    public static final int indexh7 = 22;
    public static final int indexh8 = 30;
    public static final int indexi1 = 19;
    public static final int indexi3 = 14;
    public static final int indexi4 = 9;
    public static final int indexi5 = 14;
    public static final int indexi6 = 4;
    public static final int indexi7 = 23;
    public static final int indexi8 = 31;
    public static final int indexj1 = 20;
    public static final int indexj3 = 15;
    public static final int indexj4 = 10;
    public static final int indexj5 = 15;
    public static final int indexj6 = 5;
    public static final int indexj7 = 24;
    public static final int indexj8 = 32;
    public static final int indexk1 = 21;
    public static final int indexk3 = 16;
    public static final int indexk5 = 16;
    public static final int indexk6 = 6;
    public static final int indexk7 = 25;
    public static final int indexk8 = 33;
    /**
     * indexl to indext rise from 0 to 8, and indexw to indexy restart at 0 to 2, so the unsuffixed
     * lowercase names hold at most 8 while the uppercase ones reach 19.
     */
    public static final int indexl = 0;
    /**
     * indexl0 to indext0 hold the same values as indexl to indext (0 to 8), one for one, so each
     * pair selects the same position.
     */
    public static final int indexl0 = 0;
    public static final int indexl1 = 22;
    public static final int indexl2 = 0;
    public static final int indexl3 = 19;
    public static final int indexl5 = 17;
    public static final int indexl7 = 26;
    public static final int indexl8 = 34;
    public static final int indexm = 1;
    public static final int indexm0 = 1;
    public static final int indexm1 = 23;
    public static final int indexm2 = 1;
    public static final int indexm3 = 20;
    public static final int indexm5 = 18;
    public static final int indexm8 = 35;
    public static final int indexn = 2;
    public static final int indexn0 = 2;
    public static final int indexn1 = 24;
    public static final int indexn2 = 2;
    public static final int indexn3 = 21;
    public static final int indexn4 = 0;
    public static final int indexn5 = 19;
    /**
     * indexn7 to indexx7 rise from 0 to 10, then indexy7 is 12 and indexz7 is 14; the skipped 11
     * and 13 are held by indexO7 and indexQ7.
     */
    public static final int indexn7 = 0;
    public static final int indexn8 = 36;
    public static final int indexo = 3;
    public static final int indexo0 = 3;
    public static final int indexo1 = 25;
    public static final int indexo4 = 1;
    public static final int indexo5 = 20;
    /**
     * indexo6 to indexx6 rise by one from 0 to 9, the third separate lowercase suffix-6 run after
     * indexa6 to indexd6 and indexg6 to indexk6.
     */
    public static final int indexo6 = 0;
    public static final int indexo7 = 1;
    public static final int indexo8 = 37;
    public static final int indexp = 4;
    public static final int indexp0 = 4;
    public static final int indexp1 = 26;
    public static final int indexp3 = 0;
    public static final int indexp5 = 21;
    public static final int indexp6 = 1;
    public static final int indexp7 = 2;
    public static final int indexp8 = 38;
    public static final int indexq = 5;
    public static final int indexq0 = 5;
    public static final int indexq1 = 27;
    public static final int indexq3 = 1;
    public static final int indexq4 = 0;
    public static final int indexq5 = 22;
    public static final int indexq6 = 2;
    public static final int indexq7 = 3;
    public static final int indexq8 = 39;
    public static final int indexr = 6;
    public static final int indexr0 = 6;
    public static final int indexr1 = 28;
    public static final int indexr3 = 2;
    public static final int indexr4 = 1;
    public static final int indexr5 = 23;
    public static final int indexr6 = 3;
    public static final int indexr7 = 4;
    public static final int indexr8 = 40;
    public static final int indexs = 7;
    public static final int indexs0 = 7;
    public static final int indexs1 = 29;
    public static final int indexs3 = 3;
    public static final int indexs5 = 24;
    public static final int indexs6 = 4;
    public static final int indexs7 = 5;
    public static final int indexs8 = 41;
    public static final int indext = 8;
    public static final int indext0 = 8;
    public static final int indext1 = 30;
    public static final int indext5 = 25;
    public static final int indext6 = 5;
    public static final int indext7 = 6;
    public static final int indext8 = 42;
    public static final int indexu0 = 9;
    public static final int indexu1 = 31;
    public static final int indexu3 = 1;
    /**
     * indexn4, indexq4, indexu4 and indexy4 are all 0, each followed by a 1 (indexo4, indexr4,
     * indexv4, indexz4); in this part only indexw4 reaches 2.
     */
    public static final int indexu4 = 0;
    public static final int indexu5 = 26;
    public static final int indexu6 = 6;
    public static final int indexu7 = 7;
    public static final int indexu8 = 43;
    public static final int indexv0 = 10;
    public static final int indexv1 = 32;
    public static final int indexv3 = 2;
    public static final int indexv4 = 1;
    public static final int indexv5 = 27;
    public static final int indexv6 = 7;
    public static final int indexv7 = 8;
    public static final int indexv8 = 44;
    public static final int indexw = 0;
    public static final int indexw0 = 11;
    public static final int indexw1 = 33;
    public static final int indexw3 = 3;
    public static final int indexw4 = 2;
    public static final int indexw5 = 28;
    public static final int indexw6 = 8;
    public static final int indexw7 = 9;
    public static final int indexw8 = 45;
    public static final int indexx = 1;
    public static final int indexx0 = 12;
    public static final int indexx1 = 34;
    public static final int indexx3 = 4;
    public static final int indexx5 = 31;
    public static final int indexx6 = 9;
    public static final int indexx7 = 10;
    public static final int indexx8 = 46;
    public static final int indexy = 2;
    public static final int indexy0 = 13;
    public static final int indexy1 = 35;
    public static final int indexy3 = 5;
    public static final int indexy4 = 0;
    public static final int indexy5 = 32;
    public static final int indexy7 = 12;
    public static final int indexy8 = 47;
    public static final int indexz0 = 14;
    public static final int indexz1 = 36;
    public static final int indexz3 = 7;
    public static final int indexz4 = 1;
    public static final int indexz5 = 33;
    public static final int indexz7 = 14;
    public static final int indexz8 = 48;
    /**
     * Twenty-nine elements in ascending order, so valid positions are 0 to 28 and a read at 37
     * throws ArrayIndexOutOfBoundsException. Position 13 holds 2130903631, the number styleableE
     * holds at position 3, so a position chosen for one array cannot be reused for another.
     */
    public static final int[] styleableA = {2130903131, 2130903138, 2130903139, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903432, 2130903467, 2130903468, 2130903502, 2130903631, 2130903640, 2130903646, 2130903647, 2130903651, 2130903672, 2130903696, 2130903828, 2130903982, 2130904043, 2130904063, 2130904064, 2130904233, 2130904237, 2130904378, 2130904392};
    /**
     * A single element, so only position 0 is valid; the same number also sits at position 0 of
     * styleableB2, styleableU4 and styleableW1.
     */
    public static final int[] styleableB = {16842931};
    /**
     * The final modifier fixes only the reference: the elements remain assignable, and every
     * reader shares this one array, so a write through any reader changes what all later readers
     * see.
     */
    public static final int[] styleableC = {16843071};
    /**
     * Empty: its length is 0, a loop over it runs no times, and any read, even at position 0,
     * throws ArrayIndexOutOfBoundsException. styleableZ is also empty, but each initializer
     * creates its own array, so the two are not the same object.
     */
    public static final int[] styleableD = {};
    /**
     * Six elements, five of which also appear in styleableA: 2130903131 and 2130903138 are at
     * positions 0 and 1 in both, while 2130903631 is at 3 here and at 13 there. Only 2130903301 is
     * absent from styleableA.
     */
    public static final int[] styleableE = {2130903131, 2130903138, 2130903301, 2130903631, 2130904237, 2130904392};
    /**
     * Two elements, so only positions 0 and 1 are valid.
     */
    public static final int[] styleableF = {2130903535, 2130903678};
    /**
     * Eight elements, positions 0 to 7; its first number recurs at position 1 of both styleableG6
     * and styleablej9.
     */
    public static final int[] styleableG = {16842994, 2130903206, 2130903209, 2130903816, 2130903817, 2130903977, 2130904136, 2130904144};
    /**
     * Holds the same six numbers in the same order as styleableA6 but is a separate array:
     * styleableH == styleableA6 is false, Arrays.equals on the pair is true, and a write to one
     * leaves the other unchanged.
     */
    public static final int[] styleableH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its number at position 1, 16843161, is at position 0 of styleableJ and is the whole of
     * styleableB6, so three different positions reach the same number.
     */
    public static final int[] styleableI = {16842960, 16843161};
    public static final int[] styleableJ = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine elements, positions 0 to 8; the number at position 3, 2130903502, is the only element
     * of styleableZ1 and recurs in many other arrays here.
     */
    public static final int[] styleableK = {16842964, 16843919, 16844096, 2130903502, 2130903536, 2130903805, 2130903806, 2130903807, 2130904194};
    /**
     * Four ascending elements that skip 2130904187 to 2130904189 between positions 1 and 2, so
     * position 2 holds 2130904190 rather than the number just after position 1.
     */
    public static final int[] styleableU = {2130904185, 2130904186, 2130904190, 2130904191};
    /**
     * Three consecutive numbers, so position p holds 2130903801 plus p, for p from 0 to 2.
     */
    public static final int[] styleableV = {2130903801, 2130903802, 2130903803};
    /**
     * Empty like styleableD, so every index constant is out of range here, including the zeros
     * such as indexG.
     */
    public static final int[] styleableZ = {};
    public static final int[] styleableAA = {16843033, 2130904173, 2130904375, 2130904376};
    /**
     * Positions 1 to 3 hold three consecutive numbers, 2130904369 to 2130904371; its first number
     * reappears at position 2 of styleableD6.
     */
    public static final int[] styleableBB = {16843074, 2130904369, 2130904370, 2130904371};
    /**
     * Seven elements: positions 1 to 4 hold four consecutive numbers and positions 5 and 6 hold
     * another consecutive pair.
     */
    public static final int[] styleableCC = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two elements in ascending order, positions 0 to 21. It and styleablem7 both end with
     * 2130904287 and 2130904342, but at positions 20 and 21 here and 14 and 15 there, because
     * their lengths differ.
     */
    public static final int[] styleableDD = {16842804, 2130903124, 2130903125, 2130903126, 2130903127, 2130903128, 2130903480, 2130903481, 2130903482, 2130903483, 2130903485, 2130903486, 2130903487, 2130903488, 2130903506, 2130903571, 2130903607, 2130903616, 2130903725, 2130903809, 2130904287, 2130904342};
    /**
     * Well over 74 elements, so every int constant in this class, up to indexW8 = 73, is a valid
     * position in it. The values rise throughout, with long stretches of consecutive numbers such
     * as 2130903052 to 2130903064 at positions 2 to 14.
     */
    public static final int[] styleableEE = {16842839, 16842926, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903090, 2130903094, 2130903095, 2130903096, 2130903097, 2130903121, 2130903179, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903211, 2130903212, 2130903247, 2130903258, 2130903314, 2130903315, 2130903316, 2130903318, 2130903319, 2130903320, 2130903321, 2130903346, 2130903348, 2130903370, 2130903401, 2130903458, 2130903463, 2130903464, 2130903470, 2130903475, 2130903493, 2130903494, 2130903498, 2130903499, 2130903501, 2130903646, 2130903665, 2130903812, 2130903813, 2130903814, 2130903815, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130904014, 2130904015, 2130904016, 2130904042, 2130904044, 2130904071, 2130904073, 2130904074, 2130904075, 2130904102, 2130904107, 2130904109, 2130904110, 2130904160, 2130904161, 2130904249, 2130904310, 2130904312, 2130904313, 2130904314, 2130904316, 2130904317, 2130904318, 2130904319, 2130904330, 2130904331, 2130904395, 2130904396, 2130904398, 2130904399, 2130904448, 2130904463, 2130904464, 2130904465, 2130904466, 2130904467, 2130904468, 2130904469, 2130904470, 2130904471, 2130904472};
    /**
     * Twenty-seven ascending elements; positions 7 to 17 hold eleven consecutive numbers,
     * 2130903148 to 2130903158, after 2130903147 is skipped.
     */
    public static final int[] styleableFF = {2130903119, 2130903132, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903648, 2130903649, 2130903724, 2130903906, 2130903910, 2130903990, 2130903993, 2130904446, 2130904447};
    /**
     * Nine elements, positions 0 to 8, no two of which are consecutive numbers.
     */
    public static final int[] styleableH0 = {16843065, 2130903636, 2130903673, 2130903921, 2130904128, 2130904130, 2130904407, 2130904410, 2130904415};
    /**
     * Seventeen elements; positions 3 to 9 hold the seven consecutive numbers 2130903554 to
     * 2130903560.
     */
    public static final int[] styleableI0 = {2130903092, 2130903140, 2130903502, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903641, 2130903915, 2130903981, 2130904006, 2130904008, 2130904009, 2130904086};
    /**
     * Five elements whose last two, 2130904114 and 2130904122, are the same pair that makes up all
     * of styleablep4.
     */
    public static final int[] styleableJ0 = {16843072, 2130903376, 2130903690, 2130904114, 2130904122};
    /**
     * Twenty-four elements, seven of whose numbers also fill styleablet2. styleablet2 adds
     * 2130904011 between its copies of 2130904009 and 2130904013, so 2130904013 sits at position 7
     * there against position 20 here.
     */
    public static final int[] styleableK0 = {16843039, 16843040, 16843840, 2130903140, 2130903165, 2130903166, 2130903167, 2130903168, 2130903169, 2130903171, 2130903172, 2130903173, 2130903174, 2130903624, 2130903853, 2130903854, 2130903855, 2130904006, 2130904008, 2130904009, 2130904013, 2130904114, 2130904122, 2130904127};
    /**
     * One element, so only position 0 is valid.
     */
    public static final int[] styleableI0b = {2130903101};
    public static final int[] styleableJ0b = {2130904070, 2130904125};
    /**
     * Thirteen elements. Its 2130903392, 2130903393, 2130903395, 2130903396 and 2130903398 sit at
     * positions 8 to 12 here but at positions 0, 1, 3, 4 and 6 of styleablee6, which fills the
     * gaps with 2130903394 and 2130903397.
     */
    public static final int[] styleableK0b = {16843071, 16843072, 2130903222, 2130903223, 2130903224, 2130903226, 2130903227, 2130903228, 2130903392, 2130903393, 2130903395, 2130903396, 2130903398};
    /**
     * Eleven consecutive numbers, so position p holds 2130903230 plus p; for example position 4
     * holds 2130903234, and the last valid position is 10.
     */
    public static final int[] styleableM0 = {2130903230, 2130903231, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903240};
    /**
     * Four elements; positions 1 to 3 are consecutive numbers.
     */
    public static final int[] styleableO0 = {16843016, 2130903244, 2130903245, 2130903246};
    /**
     * Seven lower numbers at positions 0 to 6 are followed by larger ones, all in ascending order;
     * among the larger ones, 2130904088, 2130904114 and 2130904122 stand in a row, as in
     * styleableT2 and styleableO3.
     */
    public static final int[] styleableP0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903250, 2130903251, 2130903255, 2130903256, 2130903259, 2130903260, 2130903261, 2130903263, 2130903264, 2130903265, 2130903266, 2130903267, 2130903268, 2130903269, 2130903274, 2130903275, 2130903276, 2130903278, 2130903294, 2130903295, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300, 2130903520, 2130903638, 2130903652, 2130903657, 2130904088, 2130904114, 2130904122, 2130904132, 2130904332, 2130904347};
    /**
     * Seven elements ending at position 6 with 2130904147, which is position 3 of styleableo3;
     * both arrays also hold 2130904111, at position 4 here and position 2 there.
     */
    public static final int[] styleableE1 = {2130903249, 2130903270, 2130903271, 2130903272, 2130904111, 2130904145, 2130904147};
    public static final int[] styleableF1 = {2130903674, 2130903676, 2130903677};
    public static final int[] styleableG1 = {2130903290, 2130903293};
    /**
     * Its number at position 1, 2130903884, is the only element of styleableH5.
     */
    public static final int[] styleableJ1 = {2130903291, 2130903884, 2130904112};
    /**
     * Twenty-four elements; positions 4 to 11 hold the eight consecutive numbers 2130903538 to
     * 2130903545.
     */
    public static final int[] styleableN1 = {2130903305, 2130903306, 2130903307, 2130903399, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903553, 2130903618, 2130903909, 2130904096, 2130904098, 2130904195, 2130904378, 2130904380, 2130904381, 2130904388, 2130904391, 2130904394};
    public static final int[] styleableO1 = {2130903739, 2130903740};
    /**
     * Five elements; its first number also opens styleabler2 and sits at position 2 of
     * styleableR4.
     */
    public static final int[] styleableP1 = {16843173, 16843551, 16844359, 2130903102, 2130903720};
    /**
     * Four elements whose first two numbers also open styleableZ3. From position 2 on the two
     * arrays differ, so position 2 holds 2130903213 here but 2130903205 there.
     */
    public static final int[] styleableQ1 = {16843015, 2130903203, 2130903213, 2130903214};
    /**
     * Shares its first thirteen numbers, positions 0 to 12, with styleableU1, which then inserts
     * 16843189 and 16843190, so 16843551 is at position 13 here and at 15 there.
     */
    public static final int[] styleableR1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903107, 2130903110, 2130903160, 2130903161, 2130903162, 2130903242, 2130903381, 2130903382, 2130903479, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903627, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903799, 2130903804, 2130903971, 2130903972, 2130904022, 2130904030, 2130904036, 2130904065, 2130904066, 2130904067, 2130904418, 2130904420, 2130904422, 2130904453};
    /**
     * Holds 2130903741 to 2130903786 as one unbroken stretch, as styleableR1 does, while
     * styleablez2 and styleableU1 each leave numbers out of that stretch, so the positions after
     * each gap drift apart between arrays.
     */
    public static final int[] styleableS1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903160, 2130903161, 2130903162, 2130903242, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286, 2130903378, 2130903381, 2130903382, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903627, 2130903733, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903799, 2130903800, 2130903804};
    public static final int[] styleableT1 = {2130903384, 2130904035};
    /**
     * Within the stretch 2130903741 to 2130903786 it leaves out 2130903759 and 2130903782, so any
     * number after either gap sits one or two places nearer the start of the stretch than it does
     * in styleableR1.
     */
    public static final int[] styleableU1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903107, 2130903110, 2130903160, 2130903161, 2130903162, 2130903242, 2130903377, 2130903381, 2130903382, 2130903456, 2130903479, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903627, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903783, 2130903784, 2130903785, 2130903786, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903799, 2130903804, 2130903971, 2130903972, 2130904022, 2130904030, 2130904036, 2130904067, 2130904420, 2130904422};
    public static final int[] styleableV1 = {2130903719, 2130904193};
    /**
     * Seven elements; positions 1 to 3 are consecutive numbers, and position 0 repeats the only
     * element of styleableB.
     */
    public static final int[] styleableW1 = {16842931, 2130903736, 2130903737, 2130903738, 2130903787, 2130903797, 2130903798};
    /**
     * Eleven elements; positions 1 to 6 hold the consecutive numbers 2130903426 to 2130903431, and
     * position 7 skips 2130903432 to hold 2130903433.
     */
    public static final int[] styleableX1 = {2130903118, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903433, 2130903434, 2130903435, 2130903917};
    public static final int[] styleableY1 = {2130903116, 2130903117, 2130903159, 2130903313, 2130903484, 2130903623, 2130904159, 2130904353};
    /**
     * One element, 2130903502, a number that also appears at different positions in styleableA,
     * styleableK, styleableI0 and other arrays.
     */
    public static final int[] styleableZ1 = {2130903502};
    public static final int[] styleablea2 = {2130903304, 2130903502, 2130903546, 2130903547, 2130903638, 2130904132, 2130904137};
    public static final int[] styleableb2 = {2130903163, 2130903164};
    public static final int[] styleablee2 = {16842766, 2130903140, 2130903141, 2130903178, 2130903502, 2130903520, 2130903561, 2130903562, 2130903638, 2130903650, 2130903908, 2130904061, 2130904088, 2130904114, 2130904122, 2130904132, 2130904439};
    /**
     * One element, equal to position 0 of styleableb2, which adds the next number at position 1.
     */
    public static final int[] styleablef2 = {2130903163};
    public static final int[] styleableh2 = {2130903707, 2130903810};
    /**
     * Seven consecutive numbers: position p holds 2130903608 plus p, up to position 6.
     */
    public static final int[] styleablei2 = {2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614};
    /**
     * Ten elements: five lower numbers at positions 0 to 4, then 2130903606, the consecutive
     * 2130903615 to 2130903617, and one larger number at position 9.
     */
    public static final int[] styleablej2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903606, 2130903615, 2130903616, 2130903617, 2130904427};
    public static final int[] styleablek2 = {16843017, 16843264, 2130903620};
    /**
     * Three elements. styleablep2 holds the same first and last numbers without the middle one, so
     * 16842961 is at position 2 here but at position 1 there.
     */
    public static final int[] styleableo2 = {16842755, 16842960, 16842961};
    public static final int[] styleablep2 = {16842755, 16842961};
    /**
     * Twelve elements in ascending order, positions 0 to 11.
     */
    public static final int[] styleableq2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleabler2 = {16843173, 16844052};
    public static final int[] styleables2 = {2130903104, 2130903175, 2130903197, 2130903400, 2130903421, 2130903666, 2130903667, 2130903668, 2130903669, 2130904004, 2130904090, 2130904091, 2130904092, 2130904455};
    public static final int[] styleablet2 = {2130903853, 2130903854, 2130903855, 2130904006, 2130904008, 2130904009, 2130904011, 2130904013};
    /**
     * Nineteen elements. After 16843551 at position 0 it holds the same eleven numbers that open
     * styleabled9, so each of them sits one position later here than there.
     */
    public static final int[] styleableu2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903425, 2130903622, 2130903971, 2130903973, 2130904418, 2130904420, 2130904422};
    /**
     * Twenty-one elements whose first sixteen match styleablex2 number for number. The tails
     * differ: position 16 holds 2130904457 here and 2130904456 there, so each shared tail number
     * is one place later in styleablex2.
     */
    public static final int[] styleablev2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903425, 2130903622, 2130903971, 2130903973, 2130904420, 2130904422, 2130904457, 2130904458, 2130904459, 2130904460, 2130904461};
    public static final int[] styleablew2 = {2130903425, 2130903479, 2130903622, 2130903717, 2130903973, 2130904022, 2130904024, 2130904025, 2130904026, 2130904027, 2130904148, 2130904420};
    public static final int[] styleablex2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903425, 2130903622, 2130903971, 2130903973, 2130904420, 2130904422, 2130904456, 2130904457, 2130904458, 2130904459, 2130904460};
    public static final int[] styleabley2 = {2130903622, 2130903973, 2130903974, 2130903975, 2130903994, 2130903996, 2130903997, 2130904424, 2130904425, 2130904426, 2130904450, 2130904451, 2130904452};
    /**
     * Holds 2130903741 to 2130903786 but leaves out 2130903775, the only number from that stretch
     * that styleableG5 holds, so from 2130903776 on each number sits one place earlier than an
     * unbroken run would put it.
     */
    public static final int[] styleablez2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903160, 2130903161, 2130903162, 2130903242, 2130903381, 2130903382, 2130903627, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903799, 2130903804, 2130903907, 2130903912, 2130903920, 2130903924};
    public static final int[] styleableA2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903468, 2130903473, 2130903913, 2130904131};
    /**
     * Four elements; position 0 is the only element of styleableB, and positions 1 and 2 are a
     * consecutive pair.
     */
    public static final int[] styleableB2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableC2 = {2130903671, 2130903675};
    public static final int[] styleableD2 = {16843436, 16843437};
    /**
     * Five elements; positions 0 to 3 are the consecutive numbers 2130903133 to 2130903136.
     */
    public static final int[] styleableE2 = {2130903133, 2130903134, 2130903135, 2130903136, 2130903140};
    /**
     * Six consecutive numbers, so position p holds 2130903856 plus p, for p from 0 to 5.
     */
    public static final int[] styleableK2 = {2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861};
    public static final int[] styleableL2 = {16843296, 16843916, 2130903492, 2130904140, 2130904141, 2130904142, 2130904143};
    /**
     * Twenty-two elements. Its number at position 0 also opens styleableK, and positions 1 to 4
     * hold the same four consecutive numbers that fill positions 0 to 3 of styleableD3.
     */
    public static final int[] styleableT2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903140, 2130903141, 2130903409, 2130903502, 2130903651, 2130903653, 2130903654, 2130903655, 2130903658, 2130903659, 2130904088, 2130904114, 2130904122, 2130904225, 2130904226, 2130904393};
    /**
     * Four elements opening with 16842766, which also opens styleablee2, styleableI4, styleablel6
     * and styleableC7 but is at position 1 in styleableJ4.
     */
    public static final int[] styleableo3 = {16842766, 2130903248, 2130904111, 2130904147};
    public static final int[] styleablet3 = {16843277, 2130903140, 2130903438, 2130903439, 2130903440, 2130903441, 2130903988, 2130904072, 2130904477, 2130904478, 2130904479};
    public static final int[] styleableD3 = {16843191, 16843192, 16843193, 16843194, 2130903688, 2130903700, 2130903701, 2130903708, 2130903709, 2130903714};
    /**
     * Thirteen elements; positions 7 to 9 hold 2130904088, 2130904114 and 2130904122, the same
     * three numbers that styleableP0 and styleableT2 hold in a row.
     */
    public static final int[] styleableO3 = {16843237, 2130903225, 2130903250, 2130903252, 2130903253, 2130903254, 2130903255, 2130904088, 2130904114, 2130904122, 2130904187, 2130904225, 2130904226};
    public static final int[] styleableZ3 = {16843015, 2130903203, 2130903205, 2130903207, 2130903208, 2130903213, 2130903241, 2130903257, 2130903524, 2130903531, 2130904442};
    /**
     * Two consecutive numbers, both lying between the numbers at positions 1 and 2 of styleableU.
     */
    public static final int[] styleablek4 = {2130904188, 2130904189};
    public static final int[] styleablel4 = {2130903469, 2130903471, 2130903472, 2130903474, 2130903726};
    /**
     * Two elements; 2130904442 at position 1 is the whole of styleableE6 and also the last element
     * of styleableZ3.
     */
    public static final int[] styleablem4 = {2130903213, 2130904442};
    /**
     * Holds only the pair 2130904114 and 2130904122. The same two numbers stand side by side in
     * styleableJ0, styleableK0, styleableT4, styleablen6 and several other arrays here, at a
     * different position in each.
     */
    public static final int[] styleablep4 = {2130904114, 2130904122};
    public static final int[] styleables4 = {2130904356, 2130904357, 2130904358, 2130904359, 2130904411, 2130904412, 2130904413};
    /**
     * Three elements that differ from styleablex4 only at position 0; positions 1 and 2 hold the
     * same numbers in both.
     */
    public static final int[] styleablet4 = {16843958, 16844159, 2130903809};
    public static final int[] styleablex4 = {16842804, 16844159, 2130903809};
    public static final int[] styleableB4 = {2130903140, 2130903292, 2130903718};
    public static final int[] styleableC4 = {2130903829, 2130903831, 2130903981, 2130904234, 2130904379};
    /**
     * Six elements. Five of its numbers recur in styleableJ4, each one or two places later, and
     * its last number, 16843232, does not appear in styleableJ4.
     */
    public static final int[] styleableI4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleableJ4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903065, 2130903085, 2130903087, 2130903103, 2130903385, 2130903658, 2130903659, 2130903992, 2130904129, 2130904401};
    public static final int[] styleableK4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904060, 2130904227};
    /**
     * Six consecutive numbers, so position p holds 2130903925 plus p, for p from 0 to 5.
     */
    public static final int[] styleableL4 = {2130903925, 2130903926, 2130903927, 2130903928, 2130903929, 2130903930};
    public static final int[] styleableM4 = {2130903107, 2130903110, 2130903479, 2130903970, 2130903972, 2130904022, 2130904065, 2130904066, 2130904067, 2130904420};
    public static final int[] styleableN4 = {2130903995, 2130903998};
    public static final int[] styleableO4 = {2130903113, 2130903422, 2130903733, 2130903931, 2130903971, 2130904133};
    public static final int[] styleableP4 = {2130903442, 2130903734};
    /**
     * Three consecutive numbers, 2130904284 to 2130904286.
     */
    public static final int[] styleableQ4 = {2130904284, 2130904285, 2130904286};
    public static final int[] styleableR4 = {16843093, 16843097, 16843173, 2130903852, 2130904114};
    public static final int[] styleableS4 = {2130903088, 2130903140, 2130903502, 2130903686, 2130903687, 2130903692, 2130903693, 2130903697, 2130903698, 2130903699, 2130903711, 2130903712, 2130903713, 2130903714, 2130903723, 2130903914};
    public static final int[] styleableT4 = {2130903630, 2130903695, 2130903916, 2130904006, 2130904011, 2130904013, 2130904114, 2130904122};
    /**
     * Thirty-six elements; positions 16 to 23 hold eight consecutive numbers, 2130903699 to
     * 2130903706.
     */
    public static final int[] styleableU4 = {16842931, 16842964, 16842973, 16843039, 2130903181, 2130903471, 2130903472, 2130903490, 2130903502, 2130903630, 2130903687, 2130903689, 2130903691, 2130903692, 2130903693, 2130903694, 2130903699, 2130903700, 2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903710, 2130903712, 2130903714, 2130903715, 2130903914, 2130904114, 2130904122, 2130904228, 2130904229, 2130904230, 2130904231, 2130904402};
    public static final int[] styleableC5 = {2130903289, 2130904282};
    public static final int[] styleableD5 = {2130903120, 2130903476, 2130903477, 2130903478, 2130903808, 2130903903, 2130903911, 2130903976, 2130903986, 2130904000, 2130904089, 2130904168, 2130904169, 2130904170, 2130904171, 2130904172, 2130904403, 2130904404, 2130904405};
    public static final int[] styleableE5 = {16843126, 16843465, 2130904003};
    /**
     * One element. As in styleableH5, styleableN5, styleableP5 and the other one-element arrays,
     * only position 0 is valid, and any index constant above 0 throws here.
     */
    public static final int[] styleableF5 = {2130904184};
    public static final int[] styleableG5 = {16842972, 16843551, 2130903775, 2130903971, 2130904453};
    public static final int[] styleableH5 = {2130903884};
    public static final int[] styleableJ5 = {2130903922, 2130904445};
    public static final int[] styleableK5 = {2130904005, 2130904012};
    public static final int[] styleableL5 = {16842948, 16842987, 16842993, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903735, 2130904087, 2130904153, 2130904174};
    public static final int[] styleableN5 = {2130903680};
    public static final int[] styleableP5 = {2130903170};
    public static final int[] styleableR5 = {16842804, 16843087, 16843088, 2130903140, 2130903443, 2130903450, 2130903502, 2130903619, 2130903639, 2130903981, 2130904225, 2130904226, 2130904377};
    public static final int[] styleableS5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903108, 2130903109, 2130903123, 2130903130, 2130903140, 2130903294, 2130903375, 2130903445, 2130903625, 2130903630, 2130903639, 2130903660, 2130903732, 2130904068, 2130904069, 2130904099, 2130904100, 2130904101, 2130904232, 2130904241, 2130904441, 2130904454};
    /**
     * Ten ascending numbers that skip 2130903409, so position p holds 2130903404 plus p for p up
     * to 4 and 2130903405 plus p from position 5 on; for example, position 7 holds 2130903412.
     */
    public static final int[] styleableT5 = {2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414};
    /**
     * Eleven elements; positions 0 to 6 hold the seven consecutive numbers 2130903392 to
     * 2130903398.
     */
    public static final int[] styleablee6 = {2130903392, 2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130904114, 2130904122, 2130904225, 2130904226};
    public static final int[] styleablef6 = {16843039, 16843040, 16843840, 2130903140, 2130903165, 2130903403, 2130904114, 2130904122};
    /**
     * Twenty-five elements, so a position of 25 or more throws; positions 21 to 23 hold 2130904407
     * to 2130904409.
     */
    public static final int[] styleablel6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903628, 2130903629, 2130903721, 2130903722, 2130903923, 2130904354, 2130904355, 2130904360, 2130904361, 2130904362, 2130904366, 2130904367, 2130904368, 2130904372, 2130904373, 2130904374, 2130904407, 2130904408, 2130904409, 2130904414};
    public static final int[] styleablem6 = {2130904150, 2130904151, 2130904152};
    public static final int[] styleablen6 = {16843039, 2130903086, 2130903111, 2130903137, 2130903140, 2130903141, 2130903502, 2130903904, 2130904114, 2130904122};
    public static final int[] styleabley6 = {16842930, 16843126, 16843131, 16843362, 2130904043};
    public static final int[] styleablez6 = {16842960, 2130903383};
    /**
     * Because this array and styleableH are separate objects, changing an element here would make
     * the two differ at that position.
     */
    public static final int[] styleableA6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableB6 = {16843161};
    public static final int[] styleableC6 = {2130903451};
    public static final int[] styleableD6 = {16843044, 16843045, 16843074, 2130904135, 2130904167, 2130904245, 2130904246, 2130904250, 2130904363, 2130904364, 2130904365, 2130904406, 2130904416, 2130904417};
    public static final int[] styleableE6 = {2130904442};
    public static final int[] styleableG6 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven ascending numbers. Position p holds 2130904253 plus p up to position 21; then
     * 2130904275 and 2130904278 are skipped, so positions 22 and 23 hold 2130904276 and 2130904277
     * and position 24 holds 2130904279.
     */
    public static final int[] styleableK6 = {2130904253, 2130904254, 2130904255, 2130904256, 2130904257, 2130904258, 2130904259, 2130904260, 2130904261, 2130904262, 2130904263, 2130904264, 2130904265, 2130904266, 2130904267, 2130904268, 2130904269, 2130904270, 2130904271, 2130904272, 2130904273, 2130904274, 2130904276, 2130904277, 2130904279, 2130904280, 2130904281};
    /**
     * Sixteen elements: twelve lower numbers at positions 0 to 11, then four larger ones.
     */
    public static final int[] styleablem7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903607, 2130903616, 2130904287, 2130904342};
    public static final int[] styleableA7 = {2130904337};
    /**
     * One array whose initializer continues onto the next source line; the line break inside the
     * braces does not end it, so positions carry on across the break.
     */
    public static final int[] styleableC7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903423, 2130903424, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903525, 2130903526, 2130903527, 2130903528,
            2130903529, 2130903530, 2130903532, 2130903533, 2130903537, 2130903632, 2130903633, 2130903634, 2130903635, 2130903642, 2130903643, 2130903644, 2130903645, 2130904017, 2130904018, 2130904019, 2130904020, 2130904021, 2130904032, 2130904033, 2130904034, 2130904057, 2130904058, 2130904059, 2130904114, 2130904122, 2130904177, 2130904178, 2130904179, 2130904180, 2130904181, 2130904182, 2130904183, 2130904238, 2130904239, 2130904240};
    public static final int[] styleableX8 = {16842804, 2130903518, 2130903519};
    /**
     * Thirty elements; positions 5 to 10 hold 2130903386 to 2130903391, the same six numbers that
     * styleableA holds at positions 3 to 8.
     */
    public static final int[] styleableb9 = {16842927, 16843072, 2130903204, 2130903302, 2130903303, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903828, 2130903830, 2130903905, 2130903914, 2130903979, 2130903980, 2130904043, 2130904233, 2130904235, 2130904236, 2130904378, 2130904382, 2130904383, 2130904384, 2130904385, 2130904386, 2130904387, 2130904389, 2130904390};
    /**
     * Eight elements in ascending order, ending with 2130903140, a number also held by
     * styleableK0, styleableT2, styleablen6 and others.
     */
    public static final int[] styleablec9 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903140};
    public static final int[] styleabled9 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904418};
    public static final int[] styleablee9 = {16842960, 2130903129, 2130903379, 2130903380, 2130903496, 2130903734, 2130903968, 2130904022, 2130904175, 2130904419, 2130904421};
    /**
     * Five elements; position 0 repeats position 1 of styleablez6, and positions 1 to 4 are
     * consecutive numbers.
     */
    public static final int[] styleablef9 = {2130903383, 2130904082, 2130904083, 2130904084, 2130904085};
    public static final int[] styleableg9 = {16842752, 16842970, 2130904007, 2130904010, 2130904352};
    /**
     * Three elements; its first number also opens styleableK and styleableT2.
     */
    public static final int[] styleableh9 = {16842964, 2130903140, 2130903141};
    /**
     * One element, which is also the first number of styleableR1, styleableS1, styleableU1 and
     * styleablez2.
     */
    public static final int[] styleablei9 = {16842948};
    /**
     * Three elements; its last two numbers are consecutive, and its first repeats position 0 of
     * styleableI.
     */
    public static final int[] styleablej9 = {16842960, 16842994, 16842995};

}
