/*
 * Translates integers into other integers through fixed switch tables: a level plus a mode becomes
 * a range code, a range code plus a mode becomes an index, and a numeric string becomes an offset
 * or, together with an age, a band. There are three families of code, offset and index tables, and
 * each family covers its own span of levels. There are two band tables. Every method stores its
 * answer in an instance field before returning it. An input with no matching case leaves that
 * field untouched, so the value returned can be one left by an earlier call on the same object.
 * Mode 0 selects one table, modes 1 and 2 share a second table, and any other mode changes no
 * result.
 */
package com.elvitia.selfhealth.full.trial;

/**
 * Every method returns one instance field and assigns it only when a case matches. A miss
 * therefore returns whatever an earlier call on the same object stored. On a fresh instance every
 * result field is 0, so a first call that matches nothing returns 0, and that cannot be told apart
 * from a real match on 0. The class and all its methods are final, so this behaviour cannot be
 * overridden.
 */
public final class CodeRangeLookup {
    public String label = null;
    public String unit = null;
    public int slotC = 0;
    public int slotD = 0;
    /**
     * Last offset set by any of the three parseCodeOffset methods. They all write this one field,
     * so an unmatched value in one method returns the offset another method stored earlier.
     */
    public int offset = 0;
    public int progress = 0;
    /**
     * Copy of the age passed to the latest bandForAge or bandForAgeVariant call. It is written
     * before any range test, so it changes even when the age matches no group and the band stays
     * as it was.
     */
    public int age = 0;
    public String titleH = null;
    /**
     * Shared result of both band methods. It starts at 0, so an unmatched value on a fresh object
     * yields band 0, which looks the same as a genuine band-0 match.
     */
    public int band = 0;
    public int slotJ = 0;
    /**
     * Shared result of the three lookupIndexFromCode methods. A selector with no case returns the
     * index left by the last successful lookup in any of the three.
     */
    public int index = 0;
    /**
     * Text most recently handed to a band method. It is stored before parsing, so it holds the
     * string even when Integer.parseInt then throws.
     */
    public String numericText = null;
    public String noteM = null;
    /**
     * Code passed to the last index lookup. It is written first and then read as the inner switch
     * key.
     */
    private int selector = 0;
    /**
     * Result shared by the three level-to-code lookups. A miss in lookupCodeSecond can return a
     * code that lookupCode or lookupCodeVariant produced earlier.
     */
    private int code = 0;
    /**
     * Mode of the last code or index lookup. In every method 0 picks the first table and 1 or 2
     * the second; other values leave the result field alone.
     */
    private int mode = 0;
    /**
     * Level of the last code lookup, used as the inner switch key. It keeps its value after the
     * call returns.
     */
    private int level = 0;

    /**
     * Maps a level to a range code for the given mode (0, or 1 and 2).
     * Levels without an entry keep the previous code.
     */
    public final int lookupCode(int level,int mode) {
        // The arguments are copied into fields before the switch reads them, so this.mode and
        // this.level hold the latest arguments after the call whether or not a code is found.
        this.mode=mode;
        this.level=level;
        // Outer dispatch on mode. 0 selects the dense table, and 1 and 2 share one case body and
        // so give identical codes. Any other value reaches the empty default at the end and
        // returns the code left by an earlier call.
        switch (this.mode) {
            // Mode 0 table covering levels 2 to 480. Consecutive levels are grouped into runs of
            // three to nine, and each run gets a code one higher than the run before it, climbing
            // from 45 to 130.
            case 0:
                //mode0
                switch(this.level){
                    // Level 2 is the lowest key in this table. Level 0, level 1 and any negative
                    // level have no case and return the previous code. Levels 2 through 6 all give
                    // 45, so lookupCode(4, 0) returns 45, as do lookupCode(2, 0) and lookupCode(6,
                    // 0).
                    case 2 :
                    case 3 :
                    case 4 :
                    case 5 :
                    case 6 :
                        this.code=45;
                        break;
                    // Code 46 covers only three levels, 7 to 9. Level 10 already belongs to the
                    // next run and gives 47, so the boundary between 46 and 47 lies between 9 and
                    // 10.
                    case 7 :
                    case 8 :
                    case 9 :
                        this.code=46;
                        break;
                    // Four-level run: levels 10, 11, 12 and 13 all give 47. The index lookup for
                    // mode 0 turns 47 back into 12, a level inside this run.
                    case 10 :
                    case 11 :
                    case 12 :
                    case 13 :
                        this.code=47;
                        break;
                    // Five-level run: lookupCode(16, 0) returns 48, and so do 14, 15, 17 and 18.
                    // lookupIndexFromCode(48, 0) returns 16, the middle of the run.
                    case 14 :
                    case 15 :
                    case 16 :
                    case 17 :
                    case 18 :
                        this.code=48;
                        break;
                    case 19 :
                    case 20 :
                    case 21 :
                    case 22 :
                    case 23 :
                        this.code=49;
                        break;
                    case 24 :
                    case 25 :
                    case 26 :
                    case 27 :
                    case 28 :
                        this.code=50;
                        break;
                    case 29 :
                    case 30 :
                    case 31 :
                    case 32 :
                    case 33 :
                        this.code=51;
                        break;
                    case 34 :
                    case 35 :
                    case 36 :
                    case 37 :
                    case 38 :
                        this.code=52;
                        break;
                    case 39 :
                    case 40 :
                    case 41 :
                    case 42 :
                        this.code=53;
                        break;
                    // Six-level run for code 54 (levels 43 to 48). It is followed by a four-level
                    // run, 49 to 52, for code 55. Run widths do not follow a fixed pattern, so a
                    // code cannot be computed from the level arithmetically; the table must be
                    // edited case by case.
                    case 43 :
                    case 44 :
                    case 45 :
                    case 46 :
                    case 47 :
                    case 48 :
                        this.code=54;
                        break;
                    // Level 50 falls in the 49 to 52 run and returns 55 in mode 0. The same level
                    // in mode 1 or 2 returns 130, so the mode argument changes the result
                    // completely.
                    case 49 :
                    case 50 :
                    case 51 :
                    case 52 :
                        this.code=55;
                        break;
                    case 53 :
                    case 54 :
                    case 55 :
                    case 56 :
                    case 57 :
                        this.code=56;
                        break;
                    case 58 :
                    case 59 :
                    case 60 :
                    case 61 :
                    case 62 :
                    case 63 :
                        this.code=57;
                        break;
                    case 64 :
                    case 65 :
                    case 66 :
                    case 67 :
                        this.code=58;
                        break;
                    case 68 :
                    case 69 :
                    case 70 :
                    case 71 :
                    case 72 :
                        this.code=59;
                        break;
                    case 73 :
                    case 74 :
                    case 75 :
                    case 76 :
                    case 77 :
                        this.code=60;
                        break;
                    case 78 :
                    case 79 :
                    case 80 :
                    case 81 :
                    case 82 :
                        this.code=61;
                        break;
                    case 83 :
                    case 84 :
                    case 85 :
                    case 86 :
                    case 87 :
                        this.code=62;
                        break;
                    // Level 90 falls in 88 to 91 and returns 63, eighteen codes above the 45 of
                    // the first run.
                    case 88 :
                    case 89 :
                    case 90 :
                    case 91 :
                        this.code=63;
                        break;
                    case 92 :
                    case 93 :
                    case 94 :
                    case 95 :
                    case 96 :
                        this.code=64;
                        break;
                    // Levels 97 to 101 give 65. Level 100 gives 65 here, whereas lookupCodeSecond
                    // in mode 0 gives 57 for level 100.
                    case 97 :
                    case 98 :
                    case 99 :
                    case 100 :
                    case 101 :
                        this.code=65;
                        break;
                    case 102 :
                    case 103 :
                    case 104 :
                    case 105 :
                    case 106 :
                        this.code=66;
                        break;
                    case 107 :
                    case 108 :
                    case 109 :
                    case 110 :
                        this.code=67;
                        break;
                    case 112 :
                    case 113 :
                    case 114 :
                    case 115 :
                    case 116 :
                        this.code=68;
                        break;
                    case 117 :
                    case 118 :
                    case 119 :
                    case 120 :
                    case 121 :
                        this.code=69;
                        break;
                    case 122 :
                    case 123 :
                    case 124 :
                    case 125 :
                    case 126 :
                        this.code=70;
                        break;
                    case 127 :
                    case 128 :
                    case 129 :
                    case 130 :
                    case 131 :
                        this.code=71;
                        break;
                    case 132 :
                    case 133 :
                    case 134 :
                    case 135 :
                        this.code=72;
                        break;
                    case 136 :
                    case 137 :
                    case 138 :
                    case 139 :
                    case 140 :
                        this.code=73;
                        break;
                    case 141 :
                    case 142 :
                    case 143 :
                    case 144 :
                    case 145 :
                        this.code=74;
                        break;
                    case 146 :
                    case 147 :
                    case 148 :
                    case 149 :
                    case 150 :
                        this.code=75;
                        break;
                    case 151 :
                    case 152 :
                    case 153 :
                    case 154 :
                    case 155 :
                        this.code=76;
                        break;
                    case 156 :
                    case 157 :
                    case 158 :
                    case 159 :
                        this.code=77;
                        break;
                    case 161 :
                    case 162 :
                    case 163 :
                    case 164 :
                    case 165 :
                        this.code=78;
                        break;
                    case 166 :
                    case 167 :
                    case 168 :
                    case 169 :
                    case 170 :
                        this.code=79;
                        break;
                    case 171 :
                    case 172 :
                    case 173 :
                    case 174 :
                        this.code=80;
                        break;
                    case 175 :
                    case 176 :
                    case 177 :
                    case 178 :
                    case 179 :
                        this.code=81;
                        break;
                    case 180 :
                    case 181 :
                    case 182 :
                    case 183 :
                    case 184 :
                        this.code=82;
                        break;
                    case 185 :
                    case 186 :
                    case 187 :
                    case 188 :
                    case 189 :
                        this.code=83;
                        break;
                    // Levels 190 to 193 give 84. lookupIndexFromCode(84, 0) returns 192, a level
                    // inside this run, so a round trip level to code to index lands back in the
                    // same run.
                    case 190 :
                    case 191 :
                    case 192 :
                    case 193 :
                        this.code=84;
                        break;
                    case 195 :
                    case 196 :
                    case 197 :
                    case 198 :
                    case 199 :
                        this.code=85;
                        break;
                    case 200 :
                    case 201 :
                    case 202 :
                    case 203 :
                    case 204 :
                        this.code=86;
                        break;
                    case 205 :
                    case 206 :
                    case 207 :
                    case 208 :
                    case 209 :
                        this.code=87;
                        break;
                    case 210 :
                    case 211 :
                    case 212 :
                    case 213 :
                        this.code=88;
                        break;
                    case 214 :
                    case 215 :
                    case 216 :
                    case 217 :
                    case 218 :
                        this.code=89;
                        break;
                    case 219 :
                    case 220 :
                    case 221 :
                    case 222 :
                    case 223 :
                        this.code=90;
                        break;
                    case 224 :
                    case 225 :
                    case 226 :
                    case 227 :
                    case 228 :
                        this.code=91;
                        break;
                    case 229 :
                    case 230 :
                    case 231 :
                    case 232 :
                    case 233 :
                        this.code=92;
                        break;
                    case 234 :
                    case 235 :
                    case 236 :
                    case 237 :
                        this.code=93;
                        break;
                    case 238 :
                    case 239 :
                    case 240 :
                    case 241 :
                    case 242 :
                    case 243 :
                        this.code=94;
                        break;
                    case 244 :
                    case 245 :
                    case 246 :
                    case 247 :
                    case 248 :
                        this.code=95;
                        break;
                    case 249 :
                    case 250 :
                    case 251 :
                    case 252 :
                    case 253 :
                        this.code=96;
                        break;
                    case 254 :
                    case 255 :
                    case 256 :
                    case 257 :
                        this.code=97;
                        break;
                    case 258 :
                    case 259 :
                    case 260 :
                    case 261 :
                    case 262 :
                        this.code=98;
                        break;
                    case 263 :
                    case 264 :
                    case 265 :
                    case 266 :
                    case 267 :
                    case 268 :
                        this.code=99;
                        break;
                    // From level 269 the runs widen to mostly six or seven levels, so codes climb
                    // more slowly per level. Code 100 covers 269 to 275, and lookupCode(272, 0)
                    // returns 100.
                    case 269 :
                    case 270 :
                    case 271 :
                    case 272 :
                    case 273 :
                    case 274 :
                    case 275 :
                        this.code=100;
                        break;
                    case 276 :
                    case 277 :
                    case 278 :
                    case 279 :
                    case 280 :
                    case 281 :
                    case 282 :
                        this.code=101;
                        break;
                    case 283 :
                    case 284 :
                    case 285 :
                    case 286 :
                    case 287 :
                    case 288 :
                    case 289 :
                        this.code=102;
                        break;
                    case 290 :
                    case 291 :
                    case 292 :
                    case 293 :
                    case 294 :
                    case 295 :
                        this.code=103;
                        break;
                    // Eight-level run: 296 to 303 all give 104. lookupIndexFromCode(104, 0)
                    // returns 298.
                    case 296 :
                    case 297 :
                    case 298 :
                    case 299 :
                    case 300 :
                    case 301 :
                    case 302 :
                    case 303 :
                        this.code=104;
                        break;
                    case 304 :
                    case 305 :
                    case 306 :
                    case 307 :
                    case 308 :
                    case 309 :
                        this.code=105;
                        break;
                    case 310 :
                    case 311 :
                    case 312 :
                    case 313 :
                    case 314 :
                    case 315 :
                    case 316 :
                        this.code=106;
                        break;
                    case 317 :
                    case 318 :
                    case 319 :
                    case 320 :
                    case 321 :
                    case 322 :
                    case 323 :
                        this.code=107;
                        break;
                    case 324 :
                    case 325 :
                    case 326 :
                    case 327 :
                    case 328 :
                    case 329 :
                    case 330 :
                        this.code=108;
                        break;
                    case 331 :
                    case 332 :
                    case 333 :
                    case 334 :
                    case 335 :
                    case 336 :
                    case 337 :
                        this.code=109;
                        break;
                    case 338 :
                    case 339 :
                    case 340 :
                    case 341 :
                    case 342 :
                    case 343 :
                        this.code=110;
                        break;
                    case 344 :
                    case 345 :
                    case 346 :
                    case 347 :
                    case 348 :
                    case 349 :
                    case 350 :
                        this.code=111;
                        break;
                    case 351 :
                    case 352 :
                    case 353 :
                    case 354 :
                    case 355 :
                    case 356 :
                    case 357 :
                        this.code=112;
                        break;
                    case 358 :
                    case 359 :
                    case 360 :
                    case 361 :
                    case 362 :
                    case 363 :
                    case 364 :
                        this.code=113;
                        break;
                    case 365 :
                    case 366 :
                    case 367 :
                    case 368 :
                    case 369 :
                    case 370 :
                    case 371 :
                        this.code=114;
                        break;
                    case 372 :
                    case 373 :
                    case 374 :
                    case 375 :
                    case 376 :
                    case 377 :
                        this.code=115;
                        break;
                    case 378 :
                    case 379 :
                    case 380 :
                    case 381 :
                    case 382 :
                    case 383 :
                    case 384 :
                        this.code=116;
                        break;
                    case 385 :
                    case 386 :
                    case 387 :
                    case 388 :
                    case 389 :
                    case 390 :
                    case 391 :
                        this.code=117;
                        break;
                    // The widest run in this table: nine levels, 392 to 400, all give 118. Level
                    // 401 starts the next run, code 119.
                    case 392 :
                    case 393 :
                    case 394 :
                    case 395 :
                    case 396 :
                    case 397 :
                    case 398 :
                    case 399 :
                    case 400 :
                        this.code=118;
                        break;
                    case 401 :
                    case 402 :
                    case 403 :
                    case 404 :
                    case 405 :
                        this.code=119;
                        break;
                    case 406 :
                    case 407 :
                    case 408 :
                    case 409 :
                    case 410 :
                        this.code=120;
                        break;
                    case 412 :
                    case 413 :
                    case 414 :
                    case 415 :
                    case 416 :
                    case 417 :
                    case 418 :
                        this.code=121;
                        break;
                    case 419 :
                    case 420 :
                    case 421 :
                    case 422 :
                    case 423 :
                    case 424 :
                    case 425 :
                        this.code=122;
                        break;
                    case 426 :
                    case 427 :
                    case 428 :
                    case 429 :
                    case 430 :
                    case 431 :
                    case 432 :
                        this.code=123;
                        break;
                    case 433 :
                    case 434 :
                    case 435 :
                    case 436 :
                    case 437 :
                    case 438 :
                    case 439 :
                        this.code=124;
                        break;
                    case 440 :
                    case 441 :
                    case 442 :
                    case 443 :
                    case 444 :
                    case 445 :
                    case 446 :
                        this.code=125;
                        break;
                    case 447 :
                    case 448 :
                    case 449 :
                    case 450 :
                    case 451 :
                    case 452 :
                        this.code=126;
                        break;
                    // Eight-level run 453 to 460 for code 127. lookupIndexFromCode(127, 0) gives
                    // 456.
                    case 453 :
                    case 454 :
                    case 455 :
                    case 456 :
                    case 457 :
                    case 458 :
                    case 459 :
                    case 460 :
                        this.code=127;
                        break;
                    case 461 :
                    case 462 :
                    case 463 :
                    case 464 :
                    case 465 :
                    case 466 :
                        this.code=128;
                        break;
                    case 467 :
                    case 468 :
                    case 469 :
                    case 470 :
                    case 471 :
                    case 472 :
                    case 473 :
                        this.code=129;
                        break;
                    // Last run: 474 to 480 give 130, the highest mode 0 code. lookupCode(480, 0)
                    // is 130, while lookupCode(481, 0) matches nothing and returns the previous
                    // code.
                    case 474 :
                    case 475 :
                    case 476 :
                    case 477 :
                    case 478 :
                    case 479 :
                    case 480 :
                        this.code=130;
                        break;
                    // Reached by levels above 480, below 2, or otherwise unlisted. This.code is
                    // not touched, so the method returns the earlier value, or 0 on a fresh
                    // object.
                    default:
                        break;
                }
                // Without this break, mode 0 would fall through into the mode 1 and 2 switch. For
                // example, level 10 would first get 47 and then be overwritten to 105.
                break;
            // Modes 1 and 2 share this body, so lookupCode(l, 1) and lookupCode(l, 2) return the
            // same value for the same object state.
            case 1:
            case 2:
                //mode1, mode2
                switch(this.level){
                    // This table writes code without the this qualifier; no local named code is in
                    // scope, so it is the same field the mode 0 table sets. Level 1 gives 100 and
                    // levels 2 to 4 have no case. From level 5 the codes rise by one per group,
                    // and groups are one to three levels wide up to level 242.
                    case 1:
                        code=100;
                        break;
                    // Level 5 gives 101. The two tables differ widely for the same level:
                    // lookupCode(5, 0) is 45, but lookupCode(5, 1) is 101.
                    case 5:
                        code=101;
                        break;
                    case 6:
                        code=102;
                        break;
                    case 7:
                        code=103;
                        break;
                    // Two-level group: 8 and 9 both give 104. lookupIndexFromCode(104, 1) returns
                    // 8, the first of the pair.
                    case 8:
                    case 9:
                        code=104;
                        break;
                    case 10:
                    case 11:
                        code=105;
                        break;
                    case 12:
                    case 13:
                        code=106;
                        break;
                    case 14:
                    case 15:
                        code=107;
                        break;
                    case 16:
                        code=108;
                        break;
                    case 17:
                        code=109;
                        break;
                    case 18:
                    case 19:
                        code=110;
                        break;
                    case 20:
                        code=111;
                        break;
                    case 21:
                        code=112;
                        break;
                    case 22:
                        code=113;
                        break;
                    case 23:
                    case 24:
                        code=114;
                        break;
                    // Level 26 gives 115, but 25 and 27 have no case here. Those levels return
                    // whatever code was already stored.
                    case 26:
                        code=115;
                        break;
                    case 28:
                        code=116;
                        break;
                    case 29:
                        code=117;
                        break;
                    case 30:
                        code=118;
                        break;
                    case 31:
                    case 32:
                        code=119;
                        break;
                    case 33:
                    case 34:
                        code=120;
                        break;
                    case 35:
                        code=121;
                        break;
                    case 36:
                        code=122;
                        break;
                    case 37:
                    case 38:
                        code=123;
                        break;
                    case 39:
                    case 40:
                        code=124;
                        break;
                    case 41:
                    case 42:
                        code=125;
                        break;
                    case 43:
                        code=126;
                        break;
                    case 44:
                        code=127;
                        break;
                    case 45:
                    case 46:
                        code=128;
                        break;
                    case 47:
                    case 48:
                        code=129;
                        break;
                    // Levels 49 and 50 give 130 in these modes. lookupIndexFromCode(130, 1)
                    // returns 49, one of the two.
                    case 49:
                    case 50:
                        code=130;
                        break;
                    case 51:
                        code=131;
                        break;
                    case 52:
                        code=132;
                        break;
                    case 53:
                        code=133;
                        break;
                    case 54:
                        code=134;
                        break;
                    case 56:
                    case 57:
                        code=135;
                        break;
                    case 58:
                        code=136;
                        break;
                    case 59:
                        code=137;
                        break;
                    case 60:
                        code=138;
                        break;
                    case 61:
                    case 62:
                        code=139;
                        break;
                    case 64:
                    case 65:
                        code=140;
                        break;
                    case 66:
                        code=141;
                        break;
                    case 67:
                        code=142;
                        break;
                    case 68:
                        code=143;
                        break;
                    case 69:
                    case 70:
                        code=144;
                        break;
                    // Three-level group: 71, 72 and 73 all give 145.
                    case 71:
                    case 72:
                    case 73:
                        code=145;
                        break;
                    case 74:
                        code=146;
                        break;
                    case 75:
                        code=147;
                        break;
                    case 76:
                        code=148;
                        break;
                    case 78:
                        code=149;
                        break;
                    case 79:
                    case 80:
                        code=150;
                        break;
                    case 81:
                        code=151;
                        break;
                    case 82:
                        code=152;
                        break;
                    case 83:
                    case 84:
                        code=153;
                        break;
                    case 86:
                        code=154;
                        break;
                    case 87:
                    case 88:
                        code=155;
                        break;
                    case 89:
                        code=156;
                        break;
                    case 90:
                        code=157;
                        break;
                    case 92:
                    case 93:
                        code=158;
                        break;
                    case 94:
                        code=159;
                        break;
                    case 95:
                        code=160;
                        break;
                    case 96:
                        code=161;
                        break;
                    case 97:
                        code=162;
                        break;
                    case 98:
                    case 99:
                        code=163;
                        break;
                    case 100:
                        code=164;
                        break;
                    case 101:
                        code=165;
                        break;
                    case 102:
                        code=166;
                        break;
                    case 103:
                    case 104:
                        code=167;
                        break;
                    case 105:
                    case 106:
                        code=168;
                        break;
                    case 107:
                    case 108:
                        code=169;
                        break;
                    case 109:
                    case 110:
                        code=170;
                        break;
                    case 111:
                        code=171;
                        break;
                    case 112:
                    case 113:
                        code=172;
                        break;
                    case 114:
                        code=173;
                        break;
                    case 115:
                    case 116:
                        code=174;
                        break;
                    case 117:
                    case 118:
                        code=175;
                        break;
                    case 119:
                        code=176;
                        break;
                    case 120:
                        code=177;
                        break;
                    case 121:
                    case 122:
                        code=178;
                        break;
                    case 123:
                    case 124:
                        code=179;
                        break;
                    case 125:
                    case 126:
                        code=180;
                        break;
                    case 127:
                        code=181;
                        break;
                    case 128:
                        code=182;
                        break;
                    case 129:
                    case 130:
                        code=183;
                        break;
                    case 131:
                        code=184;
                        break;
                    case 132:
                    case 133:
                        code=185;
                        break;
                    case 134:
                        code=186;
                        break;
                    case 135:
                    case 136:
                        code=187;
                        break;
                    case 137:
                        code=188;
                        break;
                    case 138:
                    case 139:
                        code=189;
                        break;
                    case 140:
                    case 141:
                        code=190;
                        break;
                    case 142:
                        code=191;
                        break;
                    case 143:
                    case 144:
                        code=192;
                        break;
                    case 145:
                        code=193;
                        break;
                    case 146:
                        code=194;
                        break;
                    case 147:
                    case 148:
                        code=195;
                        break;
                    case 149:
                        code=196;
                        break;
                    case 150:
                        code=197;
                        break;
                    case 151:
                    case 152:
                        code=198;
                        break;
                    case 153:
                    case 154:
                        code=199;
                        break;
                    case 157:
                    case 158:
                        code=200;
                        break;
                    case 159:
                        code=201;
                        break;
                    case 160:
                        code=202;
                        break;
                    case 161:
                        code=203;
                        break;
                    case 162:
                    case 163:
                        code=204;
                        break;
                    // Levels 164 to 166 give 205. lookupIndexFromCode(205, 1) returns 165, the
                    // middle of this group.
                    case 164:
                    case 165:
                    case 166:
                        code=205;
                        break;
                    case 167:
                        code=206;
                        break;
                    case 168:
                    case 169:
                        code=207;
                        break;
                    case 170:
                        code=208;
                        break;
                    case 171:
                    case 172:
                        code=209;
                        break;
                    case 173:
                    case 174:
                        code=210;
                        break;
                    case 175:
                        code=211;
                        break;
                    case 176:
                        code=212;
                        break;
                    case 177:
                    case 178:
                        code=213;
                        break;
                    case 179:
                    case 180:
                        code=214;
                        break;
                    case 181:
                    case 182:
                        code=215;
                        break;
                    case 183:
                        code=216;
                        break;
                    case 184:
                        code=217;
                        break;
                    case 185:
                        code=218;
                        break;
                    case 186:
                    case 187:
                        code=219;
                        break;
                    case 188:
                    case 189:
                        code=220;
                        break;
                    case 190:
                        code=221;
                        break;
                    case 191:
                        code=222;
                        break;
                    case 192:
                        code=223;
                        break;
                    case 193:
                        code=224;
                        break;
                    case 195:
                    case 196:
                        code=225;
                        break;
                    case 197:
                        code=226;
                        break;
                    case 198:
                    case 199:
                        code=227;
                        break;
                    case 200:
                        code=228;
                        break;
                    case 201:
                        code=229;
                        break;
                    case 202:
                    case 203:
                        code=230;
                        break;
                    case 204:
                        code=231;
                        break;
                    case 205:
                    case 206:
                        code=232;
                        break;
                    case 207:
                    case 208:
                        code=233;
                        break;
                    case 209:
                    case 210:
                        code=234;
                        break;
                    case 211:
                    case 212:
                        code=235;
                        break;
                    case 213:
                        code=236;
                        break;
                    case 214:
                        code=237;
                        break;
                    case 215:
                    case 216:
                        code=238;
                        break;
                    case 217:
                    case 218:
                        code=239;
                        break;
                    case 219:
                        code=240;
                        break;
                    case 220:
                        code=241;
                        break;
                    case 221:
                        code=242;
                        break;
                    case 222:
                    case 223:
                        code=243;
                        break;
                    case 225:
                    case 226:
                        code=244;
                        break;
                    case 227:
                    case 228:
                        code=245;
                        break;
                    case 229:
                        code=246;
                        break;
                    case 230:
                        code=247;
                        break;
                    case 231:
                        code=248;
                        break;
                    case 232:
                    case 233:
                        code=249;
                        break;
                    case 234:
                    case 235:
                        code=250;
                        break;
                    case 236:
                        code=251;
                        break;
                    case 237:
                        code=252;
                        break;
                    case 238:
                        code=253;
                        break;
                    case 239:
                    case 240:
                        code=254;
                        break;
                    case 241:
                    case 242:
                        code=255;
                        break;
                    // From here the groups become irregular and range from a single level to
                    // seven, with gaps between them. Levels 243 to 247 have no case, 248 to 252
                    // give 256, 253 to 255 have no case, and 256 to 260 give 257.
                    case 248:
                    case 249:
                    case 250:
                    case 251:
                    case 252:
                        code=256;
                        break;
                    case 256:
                    case 257:
                    case 258:
                    case 259:
                    case 260:
                        code=257;
                        break;
                    // A single level, 263, gives 258. Levels 261, 262 and 264 to 270 have no case
                    // and keep the previous code.
                    case 263:
                        code=258;
                        break;
                    case 271:
                    case 272:
                    case 273:
                        code=259;
                        break;
                    case 275:
                    case 276:
                    case 277:
                    case 278:
                    case 279:
                        code=260;
                        break;
                    case 282:
                    case 283:
                    case 284:
                    case 285:
                    case 286:
                    case 287:
                        code=261;
                        break;
                    case 290:
                    case 291:
                    case 292:
                    case 293:
                    case 294:
                    case 295:
                        code=262;
                        break;
                    case 299:
                    case 300:
                    case 301:
                    case 302:
                    case 303:
                    case 305:
                    case 306:
                        code=263;
                        break;
                    case 310:
                    case 311:
                    case 312:
                    case 313:
                    case 314:
                    case 315:
                    case 316:
                        code=264;
                        break;
                    case 318:
                    case 319:
                    case 320:
                    case 321:
                    case 322:
                    case 323:
                        code=265;
                        break;
                    case 326:
                    case 327:
                    case 328:
                    case 329:
                    case 330:
                    case 331:
                        code=266;
                        break;
                    case 332:
                    case 333:
                    case 334:
                    case 335:
                    case 336:
                    case 337:
                    case 338:
                        code=267;
                        break;
                    case 340:
                    case 341:
                    case 342:
                    case 343:
                    case 344:
                    case 345:
                    case 346:
                        code=268;
                        break;
                    case 350:
                    case 351:
                    case 352:
                    case 353:
                    case 354:
                    case 355:
                    case 356:
                        code=269;
                        break;
                    case 357:
                    case 358:
                    case 359:
                    case 360:
                    case 361:
                    case 362:
                        code=270;
                        break;
                    case 363:
                    case 364:
                    case 365:
                    case 366:
                    case 367:
                    case 368:
                    case 369:
                        code=271;
                        break;
                    case 371:
                    case 372:
                    case 373:
                    case 374:
                    case 375:
                    case 376:
                    case 377:
                        code=272;
                        break;
                    case 380:
                    case 381:
                    case 382:
                    case 383:
                    case 384:
                    case 385:
                    case 386:
                        code=273;
                        break;
                    case 388:
                    case 389:
                    case 390:
                    case 391:
                    case 392:
                    case 393:
                        code=274;
                        break;
                    // Eight levels, 394 to 401, give 275 in these modes. Mode 0 splits the same
                    // levels between code 118 (394 to 400) and code 119 (401).
                    case 394:
                    case 395:
                    case 396:
                    case 397:
                    case 398:
                    case 399:
                    case 400:
                    case 401:
                        code=275;
                        break;
                    case 402:
                    case 403:
                    case 404:
                    case 405:
                    case 406:
                    case 407:
                    case 408:
                        code=276;
                        break;
                    case 410:
                    case 411:
                    case 412:
                    case 413:
                    case 414:
                    case 415:
                    case 416:
                        code=277;
                        break;
                    case 418:
                    case 419:
                    case 420:
                    case 421:
                    case 422:
                    case 423:
                    case 424:
                        code=278;
                        break;
                    case 426:
                    case 427:
                    case 428:
                    case 429:
                    case 430:
                    case 431:
                    case 432:
                        code=279;
                        break;
                    case 434:
                    case 435:
                    case 436:
                    case 437:
                    case 438:
                    case 439:
                    case 440:
                        code=280;
                        break;
                    case 443:
                    case 444:
                    case 445:
                    case 446:
                    case 447:
                    case 448:
                    case 449:
                        code=281;
                        break;
                    case 450:
                    case 451:
                    case 452:
                    case 453:
                    case 454:
                    case 455:
                    case 456:
                        code=282;
                        break;
                    case 458:
                    case 459:
                    case 460:
                    case 461:
                    case 462:
                    case 463:
                    case 464:
                    case 465:
                        code=283;
                        break;
                    case 466:
                    case 467:
                    case 468:
                    case 469:
                    case 470:
                        code=284;
                        break;
                    case 471:
                    case 472:
                    case 473:
                    case 474:
                    case 475:
                    case 476:
                        code=285;
                        break;
                    // Levels 477 to 480 give 286. That is the highest code any of the three
                    // level-to-code methods produces for modes 1 and 2, since the other two stop
                    // at 285.
                    case 477:
                    case 478:
                    case 479:
                    case 480:
                        code=286;
                        break;
                    // Levels above 480, level 0, negatives and other unlisted levels land here.
                    // With nothing in the default, the switch ends and this.code keeps its earlier
                    // value.
                    default:
                }
                // Ends the mode 1 and 2 branch. Without it, control would enter the empty outer
                // default, which here would change nothing.
                break;
            // Mode 3, a negative mode and every other value outside 0 to 2 set no code. The
            // returned value is the one left by the previous call.
            default:
        }
        // Returns the field rather than a local variable. This is what makes an unmatched level
        // return a code from an earlier call.
        return this.code;
    }
    
    /**
     * Maps the numeric text to a starting offset.
     * Values without an entry keep the previous offset.
     */
    public final int parseCodeOffset(String dial){
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, for
        // text with spaces, and for decimals such as "14.0". A leading plus or minus sign is
        // accepted. Callers must pass a plain decimal integer string or handle the exception; when
        // it throws, the offset field is left unchanged.
        switch (Integer.parseInt(dial)) {
            // Values 14 to 48 each have an offset. The offsets grow with the value, from 0 at 14
            // to 470 at 48, in steps of 2 to 17, and stay within the 2 to 480 level span of
            // lookupCode's mode 0 table.
            case 14:
                this.offset=0;
                break;
            // "15" gives 2, the lowest level that lookupCode accepts in mode 0, where it returns
            // 45.
            case 15:
                this.offset=2;
                break;
            case 16:
                this.offset=11;
                break;
            case 17:
                this.offset=20;
                break;
            case 18:
                this.offset=36;
                break;
            case 19:
                this.offset=50;
                break;
            case 20:
                this.offset=65;
                break;
            case 21:
                this.offset=82;
                break;
            case 22:
                this.offset=93;
                break;
            case 23:
                this.offset=108;
                break;
            case 24:
                this.offset=122;
                break;
            case 25:
                this.offset=137;
                break;
            case 26:
                this.offset=150;
                break;
            case 27:
                this.offset=166;
                break;
            case 28:
                this.offset=182;
                break;
            case 29:
                this.offset=196;
                break;
            // Example: text "30" yields 213, which lookupCode in mode 0 places in the 210 to 213
            // run with code 88.
            case 30:
                this.offset=213;
                break;
            case 31:
                this.offset=224;
                break;
            case 32:
                this.offset=240;
                break;
            case 33:
                this.offset=255;
                break;
            case 34:
                this.offset=269;
                break;
            case 35:
                this.offset=283;
                break;
            case 36:
                this.offset=298;
                break;
            case 37:
                this.offset=312;
                break;
            case 38:
                this.offset=326;
                break;
            case 39:
                this.offset=341;
                break;
            // "40" gives 358, inside lookupCode's mode 0 run 358 to 364, which maps to code 113.
            case 40:
                this.offset=358;
                break;
            case 41:
                this.offset=370;
                break;
            case 42:
                this.offset=386;
                break;
            case 43:
                this.offset=400;
                break;
            case 44:
                this.offset=415;
                break;
            case 45:
                this.offset=429;
                break;
            case 46:
                this.offset=440;
                break;
            case 47:
                this.offset=455;
                break;
            // "48" gives 470, the largest offset here, which lookupCode mode 0 places in the 467
            // to 473 run for code 129.
            case 48:
                this.offset=470;
                break;
            // Values below 14 or above 48, including negatives parsed from "-5", leave offset
            // unchanged. The caller then gets the previous offset, or 0 on a fresh object.
            default:
                break;
        }
        // The other two offset methods write this same field. Mixing them on one object lets a
        // miss in one method return the other method's last result.
        return this.offset;
    }
    
    /**
     * Maps the numeric text to a band (0 to 4) within the age group.
     * Values outside the tables keep the previous band.
     */
    public final int bandForAge(String label,int age){
        // The text is stored before parsing, so numericText changes even when the call then
        // throws.
        this.numericText=label;
        // The age is stored with no range check. Ages outside 18 to 80 simply match none of the
        // three groups below.
        this.age=age;
        // ageValue is read back from the field just written, so it equals the age argument.
        int ageValue=this.age;
        // toString on a String returns the same string. A null label makes this line throw
        // NullPointerException, and non-numeric text makes parseInt throw NumberFormatException.
        // Parsing happens before the age tests, so bad text fails even when the age is outside
        // every group.
        int numericValue=Integer.parseInt(this.numericText.toString());
        // First group: ages 18 to 40 inclusive, because both bounds are exclusive. Age 17 or
        // lower, or 81 or higher, matches none of the three tests, and the band stays as it was.
        if (ageValue>17&&ageValue<41) {
            switch (numericValue) {
                // In this group values 5 to 7 give band 0. Value 4 or lower and 51 or higher are
                // unlisted and keep the previous band.
                case 5:
                case 6:
                case 7:
                    this.band=0;
                    break;
                // Values 8 to 19 give band 1 for ages 18 to 40. For example, age 30 with "10"
                // returns 1.
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                    this.band=1;
                    break;
                // Worked example: age 30 with text "22" lands here and returns band 2. The same
                // text gives band 1 at age 50 and band 1 at age 70.
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                    this.band=2;
                    break;
                // Values 26 to 36 give band 3 for this age group. Age 25 with "30" returns 3.
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                    this.band=3;
                    break;
                // Values 37 to 50 give band 4, the top band, for ages 18 to 40.
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                    this.band=4;
                    break;
                // Values outside 5 to 50 fall here and leave the band from the previous call.
                default:
                    break;
            }
        }
        else if (ageValue>40&&ageValue<61) {
            switch (numericValue) {
                // Values 5 to 10 give band 0 for ages 41 to 60. Age 41 is the first age that
                // reaches this table; age 40 still uses the first group.
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    this.band=0;
                    break;
                // Values 11 to 22 give band 1. Age 50 with "22" returns 1, one band lower than at
                // age 30.
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    this.band=1;
                    break;
                // Values 23 to 27 give band 2, a narrower range than the 20 to 25 used for ages 18
                // to 40.
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    this.band=2;
                    break;
                // Values 28 to 36 give band 3 for ages 41 to 60.
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                    this.band=3;
                    break;
                // Values 37 to 50 give band 4 here, matching the first group's top band.
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                    this.band=4;
                    break;
                // Values outside 5 to 50 keep the earlier band, as in the other groups.
                default:
                    break;
            }
        }
        else if (ageValue>60&&ageValue<81) {
            switch (numericValue) {
                // Values 5 to 12 give band 0 for ages 61 to 80.
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    this.band=0;
                    break;
                // Values 13 to 25 give band 1. Age 70 with "22" returns 1.
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                    this.band=1;
                    break;
                // Values 26 to 30 give band 2 for ages 61 to 80.
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    this.band=2;
                    break;
                // Values 31 to 39 give band 3. Value 37 is band 4 in the two younger groups but
                // band 3 here.
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                    this.band=3;
                    break;
                // Values 40 to 50 give band 4 for ages 61 to 80.
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                    this.band=4;
                    break;
                // Values outside 5 to 50 keep the earlier band.
                default:
                    break;
            }
        }
        // The result can come from a previous call when the age or value matched no case, or 0 on
        // a fresh object.
        return this.band;
    }

    /**
     * Maps a level to a range code for the given mode (0, or 1 and 2), second table.
     * Levels without an entry keep the previous code.
     */
    public final int lookupCodeVariant(int level,int mode) {
        // As in lookupCode, mode and level are stored first. They stay on the object after the
        // call whether or not a code is set.
        this.mode=mode;
        this.level=level;
        // Same dispatch shape as lookupCode, but with different tables: 0 for the first, 1 and 2
        // for the shared second. Other modes leave the code unchanged.
        switch (this.mode) {
            case 0:
                //mode0
                switch(this.level){
                    // Unlike lookupCode, this mode 0 table starts at level 0 and leaves gaps
                    // between runs. Levels 0 to 2 give 45, 3 to 6 match nothing, and 7 to 9 give
                    // 46. A level in a gap returns the previous code.
                    case 0 :
                    case 1 :
                    case 2 :
                        this.code=45;
                        break;
                    // Levels 7 to 9 give 46 here, the same code lookupCode gives them, but the
                    // next run starts at 15 instead of 10.
                    case 7 :
                    case 8 :
                    case 9 :
                        this.code=46;
                        break;
                    // Levels 10 to 14 have no case in this table, while 15 to 17 give 47. For
                    // example, lookupCodeVariant(12, 0) returns whatever was stored before.
                    case 15 :
                    case 16 :
                    case 17 :
                        this.code=47;
                        break;
                    case 24 :
                    case 25 :
                    case 26 :
                        this.code=48;
                        break;
                    case 31 :
                    case 32 :
                    case 33 :
                        this.code=49;
                        break;
                    case 39 :
                    case 40 :
                    case 41 :
                    case 42 :
                        this.code=50;
                        break;
                    case 47 :
                    case 48 :
                    case 49 :
                    case 50 :
                        this.code=51;
                        break;
                    case 55 :
                    case 56 :
                    case 57 :
                        this.code=52;
                        break;
                    case 64 :
                    case 65 :
                    case 66 :
                        this.code=53;
                        break;
                    case 72 :
                    case 73 :
                    case 74 :
                    case 75 :
                        this.code=54;
                        break;
                    case 80 :
                    case 81 :
                    case 82 :
                    case 83 :
                        this.code=55;
                        break;
                    case 88 :
                    case 89 :
                    case 90 :
                    case 91 :
                        this.code=56;
                        break;
                    // Level 100 lies in a gap (97 to 99 give 57, 105 to 107 give 58), so
                    // lookupCodeVariant(100, 0) returns the stored code rather than a new one.
                    case 97 :
                    case 98 :
                    case 99 :
                        this.code=57;
                        break;
                    case 105 :
                    case 106 :
                    case 107 :
                        this.code=58;
                        break;
                    case 113 :
                    case 114 :
                    case 115 :
                        this.code=59;
                        break;
                    case 122 :
                    case 123 :
                    case 124 :
                        this.code=60;
                        break;
                    case 130 :
                    case 131 :
                    case 132 :
                        this.code=61;
                        break;
                    case 138 :
                    case 139 :
                    case 140 :
                        this.code=62;
                        break;
                    case 146 :
                    case 147 :
                    case 148 :
                        this.code=63;
                        break;
                    case 155 :
                    case 156 :
                    case 157 :
                        this.code=64;
                        break;
                    case 163 :
                    case 164 :
                    case 165 :
                        this.code=65;
                        break;
                    case 171 :
                    case 172 :
                    case 173 :
                        this.code=66;
                        break;
                    case 178 :
                    case 179 :
                    case 180 :
                        this.code=67;
                        break;
                    case 186 :
                    case 187 :
                    case 188 :
                        this.code=68;
                        break;
                    // Levels 195 to 197 give 69. lookupIndexFromCodeAlt(69, 0) maps 69 back to
                    // 195, the first of these.
                    case 195 :
                    case 196 :
                    case 197 :
                        this.code=69;
                        break;
                    case 203 :
                    case 204 :
                    case 205 :
                        this.code=70;
                        break;
                    case 211 :
                    case 212 :
                    case 213 :
                        this.code=71;
                        break;
                    case 219 :
                    case 220 :
                    case 221 :
                        this.code=72;
                        break;
                    case 227 :
                    case 228 :
                    case 229 :
                        this.code=73;
                        break;
                    case 236 :
                    case 237 :
                    case 238 :
                        this.code=74;
                        break;
                    case 243 :
                    case 244 :
                    case 245 :
                        this.code=75;
                        break;
                    case 252 :
                    case 253 :
                    case 254 :
                        this.code=76;
                        break;
                    case 260 :
                    case 261 :
                    case 262 :
                        this.code=77;
                        break;
                    case 269 :
                    case 270 :
                    case 271 :
                        this.code=78;
                        break;
                    case 277 :
                    case 278 :
                    case 279 :
                        this.code=79;
                        break;
                    case 284 :
                    case 285 :
                    case 286 :
                        this.code=80;
                        break;
                    case 292 :
                    case 293 :
                    case 294 :
                        this.code=81;
                        break;
                    case 301 :
                    case 302 :
                    case 303 :
                        this.code=82;
                        break;
                    case 309 :
                    case 310 :
                    case 311 :
                        this.code=83;
                        break;
                    case 317 :
                    case 318 :
                    case 319 :
                        this.code=84;
                        break;
                    case 325 :
                    case 326 :
                    case 327 :
                        this.code=85;
                        break;
                    case 333 :
                    case 334 :
                    case 335 :
                        this.code=86;
                        break;
                    case 342 :
                    case 343 :
                    case 344 :
                        this.code=87;
                        break;
                    case 350 :
                    case 351 :
                    case 352 :
                        this.code=88;
                        break;
                    case 358 :
                    case 359 :
                    case 360 :
                        this.code=89;
                        break;
                    case 366 :
                    case 367 :
                    case 368 :
                        this.code=90;
                        break;
                    case 374 :
                    case 375 :
                    case 376 :
                        this.code=91;
                        break;
                    case 382 :
                    case 383 :
                    case 384 :
                        this.code=92;
                        break;
                    case 390 :
                    case 391 :
                    case 392 :
                        this.code=93;
                        break;
                    case 398 :
                    case 399 :
                    case 400 :
                        this.code=94;
                        break;
                    case 407 :
                    case 408 :
                    case 409 :
                        this.code=95;
                        break;
                    case 415 :
                    case 416 :
                    case 417 :
                        this.code=96;
                        break;
                    case 424 :
                    case 425 :
                    case 426 :
                        this.code=97;
                        break;
                    case 432 :
                    case 433 :
                    case 434 :
                        this.code=98;
                        break;
                    case 439 :
                    case 440 :
                    case 441 :
                        this.code=99;
                        break;
                    // From code 100 onward the runs widen to five to seven levels, still separated
                    // by gaps. Level 450 gives 100, and lookupIndexFromCodeAlt(100, 0) returns
                    // 449.
                    case 449 :
                    case 450 :
                    case 451 :
                    case 452 :
                    case 453 :
                        this.code=100;
                        break;
                    case 461 :
                    case 462 :
                    case 463 :
                    case 464 :
                    case 465 :
                        this.code=101;
                        break;
                    case 472 :
                    case 473 :
                    case 474 :
                    case 475 :
                    case 476 :
                        this.code=102;
                        break;
                    case 482 :
                    case 483 :
                    case 484 :
                    case 485 :
                    case 486 :
                        this.code=103;
                        break;
                    // Seven-level run 494 to 500 for code 104. Levels 487 to 493 are in a gap and
                    // keep the earlier code.
                    case 494 :
                    case 495 :
                    case 496 :
                    case 497 :
                    case 498 :
                    case 499 :
                    case 500 :
                        this.code=104;
                        break;
                    case 507 :
                    case 508 :
                    case 509 :
                    case 510 :
                    case 511 :
                    case 512 :
                        this.code=105;
                        break;
                    case 519 :
                    case 520 :
                    case 521 :
                    case 522 :
                    case 523 :
                    case 524 :
                        this.code=106;
                        break;
                    case 530 :
                    case 531 :
                    case 532 :
                    case 533 :
                    case 534 :
                    case 535 :
                    case 536 :
                        this.code=107;
                        break;
                    case 542 :
                    case 543 :
                    case 544 :
                    case 545 :
                    case 546 :
                    case 547 :
                        this.code=108;
                        break;
                    case 553 :
                    case 554 :
                    case 555 :
                    case 556 :
                    case 557 :
                    case 558 :
                        this.code=109;
                        break;
                    case 565 :
                    case 566 :
                    case 567 :
                    case 568 :
                    case 569 :
                    case 570 :
                    case 571 :
                        this.code=110;
                        break;
                    case 575 :
                    case 576 :
                    case 577 :
                    case 578 :
                    case 579 :
                    case 580 :
                    case 581 :
                        this.code=111;
                        break;
                    case 587 :
                    case 588 :
                    case 589 :
                    case 590 :
                    case 591 :
                    case 592 :
                    case 593 :
                        this.code=112;
                        break;
                    case 599 :
                    case 600 :
                    case 601 :
                    case 602 :
                    case 603 :
                    case 604 :
                    case 605 :
                        this.code=113;
                        break;
                    case 610 :
                    case 611 :
                    case 612 :
                    case 613 :
                    case 614 :
                    case 615 :
                    case 616 :
                        this.code=114;
                        break;
                    case 622 :
                    case 623 :
                    case 624 :
                    case 625 :
                    case 626 :
                    case 627 :
                    case 628 :
                        this.code=115;
                        break;
                    case 633 :
                    case 634 :
                    case 635 :
                    case 636 :
                    case 637 :
                    case 638 :
                    case 639 :
                        this.code=116;
                        break;
                    case 646 :
                    case 647 :
                    case 648 :
                    case 649 :
                    case 650 :
                    case 651 :
                    case 652 :
                        this.code=117;
                        break;
                    case 657 :
                    case 658 :
                    case 659 :
                    case 660 :
                    case 661 :
                    case 662 :
                    case 663 :
                        this.code=118;
                        break;
                    case 669 :
                    case 670 :
                    case 671 :
                    case 672 :
                    case 673 :
                    case 674 :
                    case 675 :
                        this.code=119;
                        break;
                    case 680 :
                    case 681 :
                    case 682 :
                    case 683 :
                    case 684 :
                    case 685 :
                    case 686 :
                        this.code=120;
                        break;
                    case 692 :
                    case 693 :
                    case 694 :
                    case 695 :
                    case 696 :
                    case 697 :
                    case 698 :
                        this.code=121;
                        break;
                    case 702 :
                    case 703 :
                    case 704 :
                    case 705 :
                    case 706 :
                    case 707 :
                    case 708 :
                        this.code=122;
                        break;
                    case 714 :
                    case 715 :
                    case 716 :
                    case 717 :
                    case 718 :
                    case 719 :
                    case 720 :
                        this.code=123;
                        break;
                    case 726 :
                    case 727 :
                    case 728 :
                    case 729 :
                    case 730 :
                    case 731 :
                    case 732 :
                        this.code=124;
                        break;
                    case 738 :
                    case 739 :
                    case 740 :
                    case 741 :
                    case 742 :
                    case 743 :
                    case 744 :
                        this.code=125;
                        break;
                    case 750 :
                    case 751 :
                    case 752 :
                    case 753 :
                    case 754 :
                    case 755 :
                    case 756 :
                        this.code=126;
                        break;
                    case 761 :
                    case 762 :
                    case 763 :
                    case 764 :
                    case 765 :
                    case 766 :
                    case 767 :
                        this.code=127;
                        break;
                    case 771 :
                    case 772 :
                    case 773 :
                    case 774 :
                    case 775 :
                    case 776 :
                    case 777 :
                        this.code=128;
                        break;
                    case 781 :
                    case 782 :
                    case 783 :
                    case 784 :
                    case 785 :
                    case 786 :
                    case 787 :
                        this.code=129;
                        break;
                    // Last run: 794 to 800 give 130, the highest mode 0 code in this table.
                    // lookupCode has no case for 800 at all.
                    case 794 :
                    case 795 :
                    case 796 :
                    case 797 :
                    case 798 :
                    case 799 :
                    case 800 :
                        this.code=130;
                        break;
                    // Levels above 800, negatives and every level in a gap land here, leaving
                    // this.code as it was.
                    default:
                        break;
                }
                // The break keeps mode 0 from also running the mode 1 and 2 table. Without it,
                // level 8 would first get 46 and then be overwritten to 103.
                break;
            // Modes 1 and 2 share this body, so they give the same code for the same level.
            case 1:
            case 2:
                //mode1, mode2
                switch(this.level){
                    // Mode 1 and 2 table: levels 1 and 2 give 100, while level 0 and levels 3 and
                    // 4 have no case. Like lookupCode, it writes the field through the unqualified
                    // name code.
                    case 1 :
                    case 2 :
                        code=100;
                        break;
                    // Level 5 gives 101, the same code lookupCode gives level 5 in these modes.
                    // Level 6 then differs: 102 here but also 102 in lookupCode, while level 7
                    // gives 102 here and 103 there.
                    case 5:
                        code=101;
                        break;
                    case 6 :
                    case 7 :
                        code=102;
                        break;
                    case 8 :
                    case 9 :
                        code=103;
                        break;
                    case 10 :
                    case 11 :
                        code=104;
                        break;
                    case 12 :
                    case 13 :
                        code=105;
                        break;
                    case 14 :
                    case 15 :
                        code=106;
                        break;
                    case 16:
                        code=107;
                        break;
                    case 17 :
                    case 18 :
                        code=108;
                        break;
                    // Three-level group 19 to 21 for code 109. Levels 22 to 24 have no case, and
                    // 25 and 26 give 110.
                    case 19 :
                    case 20 :
                    case 21 :
                        code=109;
                        break;
                    case 25:
                    case 26:
                        code=110;
                        break;
                    case 31:
                        code=111;
                        break;
                    case 32:
                        code=112;
                        break;
                    case 33 :
                    case 34 :
                        code=113;
                        break;
                    case 35 :
                    case 36 :
                        code=114;
                        break;
                    case 38 :
                    case 39 :
                        code=115;
                        break;
                    // Single levels 45, 46 and 47 give 116, 117 and 118. Levels 40 to 44 sit in a
                    // gap.
                    case 45:
                        code=116;
                        break;
                    case 46:
                        code=117;
                        break;
                    case 47:
                        code=118;
                        break;
                    case 48 :
                    case 49 :
                        code=119;
                        break;
                    case 53 :
                    case 54 :
                        code=120;
                        break;
                    case 57 :
                    case 58 :
                        code=121;
                        break;
                    case 59:
                        code=122;
                        break;
                    case 60:
                        code=123;
                        break;
                    case 61 :
                    case 62 :
                        code=124;
                        break;
                    case 67 :
                    case 68 :
                        code=125;
                        break;
                    case 71 : 
                    case 72 :
                        code=126;
                        break;
                    case 73:
                        code=127;
                        break;
                    case 74:
                        code=128;
                        break;
                    case 75 :
                    case 76 :
                        code=129;
                        break;
                    case 78 :
                    case 79 :
                        code=130;
                        break;
                    case 84:
                        code=131;
                        break;
                    case 85:
                        code=132;
                        break;
                    case 86:
                        code=133;
                        break;
                    case 87:
                    case 88 :
                        code=134;
                        break;
                    case 91 :
                    case 92 :
                    case 93 :
                        code=135;
                        break;
                    // Levels 97, 98 and 99 each get their own code (136 to 138). Levels 94 to 96
                    // have no case here.
                    case 97:
                        code=136;
                        break;
                    case 98:
                        code=137;
                        break;
                    case 99:
                        code=138;
                        break;
                    case 100:
                    case 101 :
                        code=139;
                        break;
                    case 105 :
                    case 106 :
                        code=140;
                        break;
                    case 110:
                        code=141;
                        break;
                    case 111:
                        code=142;
                        break;
                    case 112:
                    case 113 :
                        code=143;
                        break;
                    case 114 :
                    case 115 :
                        code=144;
                        break;
                    case 118 :
                    case 119 :
                    case 120:
                        code=145;
                        break;
                    case 122:
                        code=146;
                        break;
                    case 123:
                        code=147;
                        break;
                    case 124 :
                    case 125 :
                        code=148;
                        break;
                    case 126 :
                    case 127 :
                        code=149;
                        break;
                    case 131 :
                    case 132 :
                    case 133 :
                        code=150;
                        break;
                    case 136:
                        code=151;
                        break;
                    case 137 :
                    case 138 :
                        code=152;
                        break;
                    case 139 :
                    case 140 :
                        code=153;
                        break;
                    case 141 :
                    case 142 :
                        code=154;
                        break;
                    case 145 :
                    case 146 :
                        code=155;
                        break;
                    case 149 :
                    case 150 :
                        code=156;
                        break;
                    case 151 :
                    case 152 :
                        code=157;
                        break;
                    case 153 :
                        code=158;
                        break;
                    case 154:
                        code=159;
                        break;
                    case 158 :
                    case 159 :
                        code=160;
                        break;
                    case 161 :
                    case 162 :
                        code=161;
                        break;
                    case 163:
                        code=162;
                        break;
                    case 164:
                        code=163;
                        break;
                    case 165 :
                    case 166 :
                        code=164;
                        break;
                    case 171 :
                    case 172 :
                        code=165;
                        break;
                    case 174 :
                    case 175 :
                        code=166;
                        break;
                    case 176:
                        code=167;
                        break;
                    case 177:
                        code=168;
                        break;
                    case 178 :
                    case 179 :
                        code=169;
                        break;
                    case 183 :
                    case 184 :
                        code=170;
                        break;
                    case 187:
                        code=171;
                        break;
                    case 188:
                        code=172;
                        break;
                    case 189:
                        code=173;
                        break;
                    case 190 :
                    case 191 :
                        code=174;
                        break;
                    case 196 :
                    case 197 :
                        code=175;
                        break;
                    case 201:
                        code=176;
                        break;
                    case 202:
                        code=177;
                        break;
                    case 203 :
                    case 204 :
                        code=178;
                        break;
                    case 205 :
                    case 206 :
                        code=179;
                        break;
                    case 209 :
                    case 210 :
                        code=180;
                        break;
                    case 213:
                        code=181;
                        break;
                    case 214 :
                    case 215 :
                        code=182;
                        break;
                    case 216:
                        code=183;
                        break;
                    case 217 :
                    case 218 :
                        code=184;
                        break;
                    case 221 :
                    case 222 :
                    case 223 :
                        code=185;
                        break;
                    case 227 :
                    case 228 :
                        code=186;
                        break;
                    case 229 :
                    case 230 :
                        code=187;
                        break;
                    case 231 :
                    case 232 :
                        code=188;
                        break;
                    case 233 :
                    case 234 :
                        code=189;
                        break;
                    case 236 :
                    case 237 :
                        code=190;
                        break;
                    case 240 :
                    case 241 :
                        code=191;
                        break;
                    case 242 :
                    case 243 :
                        code=192;
                        break;
                    case 244 :
                    case 245 :
                        code=192;
                        break;
                    case 246:
                        code=193;
                        break;
                    case 247:
                        code=194;
                        break;
                    case 248 :
                    case 249 :
                        code=195;
                        break;
                    case 253:
                        code=196;
                        break;
                    case 254:
                        code=197;
                        break;
                    case 255 :
                    case 256 :
                        code=198;
                        break;
                    case 257 :
                    case 258 :
                        code=199;
                        break;
                    case 261 :
                    case 262 :
                        code=200;
                        break;
                    case 266:
                        code=201;
                        break;
                    case 267:
                        code=202;
                        break;
                    case 268 :
                    case 269 :
                        code=203;
                        break;
                    case 270 :
                    case 271 :
                        code=204;
                        break;
                    case 274 :
                    case 275 :
                        code=205;
                        break;
                    case 279:
                        code=206;
                        break;
                    case 280:
                        code=207;
                        break;
                    case 281:
                        code=208;
                        break;
                    case 284 :
                    case 285 :
                        code=209;
                        break;
                    case 288 :
                    case 289 :
                        code=210;
                        break;
                    case 292:
                        code=211;
                        break;
                    case 293:
                        code=212;
                        break;
                    case 294:
                        code=213;
                        break;
                    case 295 :
                    case 296 :
                        code=214;
                        break;
                    case 300 :
                    case 301 :
                        code=215;
                        break;
                    case 305 :
                    case 306 :
                        code=216;
                        break;
                    case 307:
                        code=217;
                        break;
                    case 308:
                        code=218;
                        break;
                    case 309 :
                    case 310 :
                        code=219;
                        break;
                    case 314 :
                    case 315 :
                        code=220;
                        break;
                    case 319:
                        code=221;
                        break;
                    case 320:
                        code=222;
                        break;
                    case 321:
                        code=223;
                        break;
                    case 322 :
                    case 323 :
                        code=224;
                        break;
                    case 327 :
                    case 328 :
                        code=225;
                        break;
                    case 332:
                        code=226;
                        break;
                    case 333 :
                        code=227;
                        break;
                    case 334 :
                        code=228;
                        break;
                    case 335 :
                    case 336 :
                        code=229;
                        break;
                    case 340 :
                    case 341 :
                        code=230;
                        break;
                    case 344:
                        code=231;
                        break;
                    case 345:
                        code=232;
                        break;
                    case 346:
                        code=233;
                        break;
                    case 347 :
                    case 348 :
                        code=234;
                        break;
                    case 353 :
                    case 354 :
                        code=235;
                        break;
                    case 358:
                        code=236;
                        break;
                    case 359:
                        code=237;
                        break;
                    case 360:
                        code=238;
                        break;
                    case 361 :
                    case 362 :
                        code=239;
                        break;
                    case 366 :
                    case 367 :
                        code=240;
                        break;
                    case 371:
                        code=241;
                        break;
                    case 372:
                        code=242;
                        break;
                    case 373:
                        code=243;
                        break;
                    case 374 :
                    case 375 :
                        code=244;
                        break;
                    case 379 :
                    case 380 :
                        code=245;
                        break;
                    case 384:
                        code=246;
                        break;
                    case 385:
                        code=247;
                        break;
                    case 386:
                        code=248;
                        break;
                    case 387 :
                    case 388 :
                        code=249;
                        break;
                    case 392 :
                    case 393 :
                        code=250;
                        break;
                    case 397:
                        code=251;
                        break;
                    case 398:
                        code=252;
                        break;
                    case 399:
                        code=253;
                        break;
                    case 400 :
                    case 401 :
                        code=254;
                        break;
                    case 405 :
                    case 406 :
                        code=255;
                        break;
                    // From here each code takes six levels, mostly two apart. For example, 422,
                    // 424, 426, 428, 430 and 432 give 257, so level 423 has no case and keeps the
                    // previous code.
                    case 413:
                    case 415:
                    case 417:
                    case 419 :
                    case 420 :
                    case 421 :
                        code=256;
                        break;
                    case 422:
                    case 424:
                    case 426:
                    case 428 :
                    case 430 :
                    case 432 :
                        code=257;
                        break;
                    // Levels 441 to 451, odd ones only, give 258. lookupIndexFromCodeAlt(258, 1)
                    // returns 445, one of them.
                    case 441:
                    case 443:
                    case 445:
                    case 447 :
                    case 449 :
                    case 451 :
                        code=258;
                        break;
                    case 454:
                    case 456:
                    case 458:
                    case 460 :
                    case 462 :
                    case 464 :
                        code=259;
                        break;
                    case 467:
                    case 469:
                    case 471:
                    case 473 :
                    case 475 :
                    case 477 :
                        code=260;
                        break;
                    case 480:
                    case 482:
                    case 484:
                    case 486 :
                    case 488 :
                    case 490 :
                        code=261;
                        break;
                    case 493:
                    case 495:
                    case 497:
                    case 499 :
                    case 501 :
                    case 503 :
                        code=262;
                        break;
                    case 506:
                    case 508:
                    case 510:
                    case 512 :
                    case 514 :
                    case 516 :
                        code=263;
                        break;
                    case 519:
                    case 521:
                    case 523:
                    case 525 :
                    case 527 :
                    case 529 :
                        code=264;
                        break;
                    case 533:
                    case 535:
                    case 537:
                    case 539 :
                    case 541 :
                    case 543 :
                        code=265;
                        break;
                    case 546:
                    case 548:
                    case 550:
                    case 552 :
                    case 554 :
                    case 556 :
                        code=266;
                        break;
                    case 559:
                    case 561:
                    case 563:
                    case 565 :
                    case 567 :
                    case 569 :
                        code=267;
                        break;
                    case 572:
                    case 574:
                    case 576:
                    case 578 :
                    case 580 :
                    case 582 :
                        code=268;
                        break;
                    case 585:
                    case 587:
                    case 589:
                    case 591 :
                    case 593 :
                    case 595 :
                        code=269;
                        break;
                    case 598:
                    case 600:
                    case 602:
                    case 604 :
                    case 606 :
                    case 608 :
                        code=270;
                        break;
                    case 611:
                    case 613:
                    case 615:
                    case 617 :
                    case 619 :
                    case 621 :
                        code=271;
                        break;
                    case 624:
                    case 626:
                    case 628:
                    case 630 :
                    case 632 :
                    case 634 :
                        code=272;
                        break;
                    case 637:
                    case 639:
                    case 641:
                    case 643 :
                    case 645 :
                    case 647 :
                        code=273;
                        break;
                    case 650:
                    case 652:
                    case 654:
                    case 656 :
                    case 658 :
                    case 660 :
                        code=274;
                        break;
                    case 663:
                    case 665:
                    case 667:
                    case 669 :
                    case 671 :
                    case 673 :
                        code=275;
                        break;
                    case 676:
                    case 678:
                    case 680:
                    case 682 :
                    case 684 :
                    case 686 :
                        code=276;
                        break;
                    case 689:
                    case 691:
                    case 693:
                    case 695 :
                    case 697 :
                    case 699 :
                        code=277;
                        break;
                    case 702:
                    case 704:
                    case 706:
                    case 708 :
                    case 710 :
                    case 712 :
                        code=278;
                        break;
                    case 715:
                    case 717:
                    case 719:
                    case 721 :
                    case 723 :
                    case 725 :
                        code=279;
                        break;
                    case 728:
                    case 730:
                    case 732:
                    case 734 :
                    case 736 :
                    case 738 :
                        code=280;
                        break;
                    case 741:
                    case 743:
                    case 745:
                    case 747 :
                    case 749 :
                    case 751 :
                        code=281;
                        break;
                    case 754:
                    case 756:
                    case 758:
                    case 760 :
                    case 762 :
                    case 764 :
                        code=282;
                        break;
                    case 767:
                    case 769:
                    case 771:
                    case 773 :
                    case 775 :
                    case 777 :
                        code=283;
                        break;
                    case 780:
                    case 782:
                    case 784:
                    case 786 :
                    case 788 :
                    case 790 :
                        code=284;
                        break;
                    // Level 800 is the highest listed in this table and gives 285, the highest
                    // code this method produces for modes 1 and 2.
                    case 793:
                    case 795:
                    case 797:
                    case 798 :
                    case 799 :
                    case 800 :
                        code=285;
                        break;
                    // Unlisted levels in modes 1 and 2, including every skipped level between
                    // listed ones, reach here and keep the earlier code.
                    default:
                }
                break;
            // Modes other than 0, 1 and 2 set nothing.
            default:
        }
        // May return a code produced by any of the three level-to-code methods, because they share
        // this field.
        return this.code;
    }
    
    /**
     * Maps the numeric text to a starting offset, second table.
     * Values without an entry keep the previous offset.
     */
    public final int parseCodeOffsetVariant(String dial){
        // Same parsing rules as parseCodeOffset. Values start at 16 here, so "14" and "15", which
        // parseCodeOffset accepts, leave the offset unchanged in this method.
        switch (Integer.parseInt(dial)) {
            // Offsets run from 2 at 16 to 799 at 48, spaced 21 to 32 apart. They stay inside the 0
            // to 800 level span of lookupCodeVariant. Example: "18" gives 55, which
            // lookupCodeVariant in mode 0 maps to 52, since 55 to 57 give 52.
            case 16:
                this.offset=2;
                break;
            case 17:
                this.offset=23;
                break;
            case 18:
                this.offset=55;
                break;
            case 19:
                this.offset=80;
                break;
            case 20:
                this.offset=105;
                break;
            case 21:
                this.offset=128;
                break;
            case 22:
                this.offset=155;
                break;
            case 23:
                this.offset=180;
                break;
            case 24:
                this.offset=205;
                break;
            case 25:
                this.offset=228;
                break;
            case 26:
                this.offset=250;
                break;
            case 27:
                this.offset=275;
                break;
            case 28:
                this.offset=303;
                break;
            case 29:
                this.offset=326;
                break;
            // "30" gives 350, which falls in lookupCodeVariant's mode 0 run 350 to 352 for code
            // 88. The same text gives 213 from parseCodeOffset.
            case 30:
                this.offset=350;
                break;
            case 31:
                this.offset=373;
                break;
            case 32:
                this.offset=400;
                break;
            case 33:
                this.offset=422;
                break;
            case 34:
                this.offset=449;
                break;
            case 35:
                this.offset=471;
                break;
            case 36:
                this.offset=495;
                break;
            case 37:
                this.offset=521;
                break;
            case 38:
                this.offset=549;
                break;
            case 39:
                this.offset=572;
                break;
            case 40:
                this.offset=600;
                break;
            case 41:
                this.offset=622;
                break;
            case 42:
                this.offset=650;
                break;
            case 43:
                this.offset=676;
                break;
            case 44:
                this.offset=701;
                break;
            case 45:
                this.offset=726;
                break;
            case 46:
                this.offset=748;
                break;
            case 47:
                this.offset=773;
                break;
            // "48" gives 799, inside the last lookupCodeVariant mode 0 run, 794 to 800, which maps
            // to code 130.
            case 48:
                this.offset=799;
                break;
            // Values below 16 or above 48 keep the previous offset, which another offset method
            // may have written.
            default:
                break;
        }
        // Returns the field shared with the other two offset methods.
        return this.offset;
    }
    
    /**
     * Maps the numeric text to a band (0 to 3) within the age group.
     * Values outside the tables keep the previous band.
     */
    public final int bandForAgeVariant(String label,int age){
        // Stores the text before parsing, as bandForAge does, so numericText changes even when
        // parsing throws.
        this.numericText=label;
        // The age is kept without any range check. Ages that match no group below leave the band
        // unchanged.
        this.age=age;
        int ageValue=this.age;
        // A null label throws NullPointerException and non-numeric text throws
        // NumberFormatException. Both happen before the age tests.
        int numericValue=Integer.parseInt(this.numericText.toString());
        // Groups here start at age 20, not 18. Ages 18 and 19 fall through all three tests and
        // keep the previous band, although bandForAge would give them one.
        if (ageValue>19&&ageValue<41) {
            switch (numericValue) {
                // Values 17 to 52 are covered, in four bands 0 to 3. Value 16 or lower is unlisted
                // here, whereas bandForAge starts at 5. Example: age 25 with "20" returns band 0.
                case 17:
                case 18:
                case 19:
                case 20:
                    this.band=0;
                    break;
                // Values 21 to 33 give band 1 for ages 20 to 40. Age 25 with "30" returns 1, while
                // bandForAge gives 3 for the same inputs.
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                    this.band=1;
                    break;
                // Values 34 to 39 give band 2. Age 25 with "35" returns 2.
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                    this.band=2;
                    break;
                // Values 40 to 52 give band 3, the top band, for ages 20 to 40. Age 25 with "40"
                // returns 3.
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                    this.band=3;
                    break;
                // Values outside 17 to 52 keep the earlier band.
                default:
                    break;
            }
        }
        else if (ageValue>40&&ageValue<61) {
            switch (numericValue) {
                // Values 17 to 22 give band 0 for ages 41 to 60.
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    this.band=0;
                    break;
                // Values 23 to 35 give band 1 here.
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                    this.band=1;
                    break;
                // Values 36 to 40 give band 2. "40" at age 50 returns 2, whereas at age 25 it is
                // band 3.
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                    this.band=2;
                    break;
                // Values 41 to 52 give band 3 for ages 41 to 60.
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                    this.band=3;
                    break;
                default:
                    break;
            }
        }
        else if (ageValue>60&&ageValue<81) {
            switch (numericValue) {
                // Values 17 to 23 give band 0 for ages 61 to 80.
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    this.band=0;
                    break;
                // Values 24 to 36 give band 1. "35" at age 70 returns 1, the same as at age 50.
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                    this.band=1;
                    break;
                // Values 37 to 42 give band 2 here.
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                    this.band=2;
                    break;
                // Values 43 to 52 give band 3 for the oldest group.
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                    this.band=3;
                    break;
                // Values outside 17 to 52 keep the earlier band.
                default:
                    break;
            }
        }
        // Returns the shared band field. That value may come from bandForAge if this call matched
        // nothing.
        return this.band;
    }

    /**
     * Maps a level to a range code for the given mode (0, or 1 and 2), third table.
     * Levels without an entry keep the previous code.
     */
    public final int lookupCodeSecond(int level,int mode) {
        // Stores mode and level before the switch, as the other two code lookups do.
        this.mode=mode;
        this.level=level;
        // Same mode dispatch as the other code lookups. This is the only one of the three that
        // writes this.code explicitly in both tables.
        switch (this.mode) {
            case 0:
                //mode0
                switch(this.level){
                    // Mode 0 here has wide, unbroken runs at the low end: levels 1 to 6 give 45, 7
                    // to 12 give 46 and 13 to 20 give 47. There are no gaps through level 115, and
                    // level 0 has no case.
                    case 1 :
                    case 2 :
                    case 3 :
                    case 4 :
                    case 5 :
                    case 6 :
                        this.code=45;
                        break;
                    case 7 :
                    case 8 :
                    case 9 :
                    case 10 :
                    case 11 :
                    case 12 :
                        this.code=46;
                        break;
                    case 13 :
                    case 14 :
                    case 15 :
                    case 16 :
                    case 17 :
                    case 18 :
                    case 19 :
                    case 20 :
                        this.code=47;
                        break;
                    // Nine-level run 21 to 29 for code 48. lookupIndexFromCodeAlt2(48, 0) returns
                    // 26.
                    case 21 :
                    case 22 :
                    case 23 :
                    case 24 :
                    case 25 :
                    case 26 :
                    case 27 :
                    case 28 :
                    case 29 :
                        this.code=48;
                        break;
                    case 30 :
                    case 31 :
                    case 32 :
                    case 33 :
                    case 34 :
                    case 35 :
                    case 36 :
                    case 37 :
                        this.code=49;
                        break;
                    case 38 :
                    case 39 :
                    case 40 :
                    case 41 :
                    case 42 :
                    case 43 :
                    case 44 :
                    case 45 :
                    case 46 :
                        this.code=50;
                        break;
                    case 47 :
                    case 48 :
                    case 49 :
                    case 50 :
                    case 51 :
                    case 52 :
                    case 53 :
                    case 54 :
                        this.code=51;
                        break;
                    case 55 :
                    case 56 :
                    case 57 :
                    case 58 :
                    case 59 :
                    case 60 :
                    case 61 :
                    case 62 :
                        this.code=52;
                        break;
                    case 63 :
                    case 64 :
                    case 65 :
                    case 66 :
                    case 67 :
                    case 68 :
                    case 69 :
                    case 70 :
                    case 71 :
                        this.code=53;
                        break;
                    case 72 :
                    case 73 :
                    case 74 :
                    case 75 :
                    case 76 :
                    case 77 :
                    case 78 :
                    case 79 :
                        this.code=54;
                        break;
                    case 80 :
                    case 81 :
                    case 82 :
                    case 83 :
                    case 84 :
                    case 85 :
                    case 86 :
                    case 87 :
                    case 88 :
                    case 89 :
                        this.code=55;
                        break;
                    case 90 :
                    case 91 :
                    case 92 :
                    case 93 :
                    case 94 :
                    case 95 :
                    case 96 :
                    case 97 :
                    case 98 :
                        this.code=56;
                        break;
                    // Levels 99 to 107 give 57. Level 100 therefore returns 57 here, 65 from
                    // lookupCode, and the stored code from lookupCodeVariant, where 100 sits in a
                    // gap.
                    case 99 :
                    case 100 :
                    case 101 :
                    case 102 :
                    case 103 :
                    case 104 :
                    case 105 :
                    case 106 :
                    case 107 :
                        this.code=57;
                        break;
                    // Levels 108 to 115 give 58. This is the last run before the first gap in this
                    // table.
                    case 108 :
                    case 109 :
                    case 110 :
                    case 111 :
                    case 112 :
                    case 113 :
                    case 114 :
                    case 115 :
                        this.code=58;
                        break;
                    // Above 115 gaps appear between runs. Levels 116 to 118 have no case, and 119
                    // to 127 give 59.
                    case 119 :
                    case 120 :
                    case 121 :
                    case 122 :
                    case 123 :
                    case 124 :
                    case 125 :
                    case 126 :
                    case 127 :
                        this.code=59;
                        break;
                    // Levels 128 and 129 are in a gap, and 130 to 134 give 60.
                    // lookupIndexFromCodeAlt2(60, 0) returns 132.
                    case 130 :
                    case 131 :
                    case 132 :
                    case 133 :
                    case 134 :
                        this.code=60;
                        break;
                    case 137 :
                    case 138 :
                    case 139 :
                    case 140 :
                    case 141 :
                    case 142 :
                        this.code=61;
                        break;
                    case 146 :
                    case 147 :
                    case 148 :
                    case 149 :
                    case 150 :
                    case 151 :
                        this.code=62;
                        break;
                    case 155 :
                    case 156 :
                    case 157 :
                    case 158 :
                    case 159 :
                        this.code=63;
                        break;
                    case 164 :
                    case 165 :
                    case 166 :
                    case 167 :
                    case 168 :
                        this.code=64;
                        break;
                    case 173 :
                    case 174 :
                    case 175 :
                    case 176 :
                    case 177 :
                    case 178 :
                        this.code=65;
                        break;
                    case 180 :
                    case 181 :
                    case 182 :
                    case 183 :
                    case 184 :
                    case 185 :
                    case 186 :
                        this.code=66;
                        break;
                    case 191 :
                    case 192 :
                    case 193 :
                    case 194 :
                    case 195 :
                        this.code=67;
                        break;
                    case 200 :
                    case 201 :
                    case 202 :
                    case 203 :
                    case 204 :
                        this.code=68;
                        break;
                    case 208 :
                    case 209 :
                    case 210 :
                    case 211 :
                        this.code=69;
                        break;
                    case 217 :
                    case 218 :
                    case 219 :
                    case 220 :
                    case 221 :
                        this.code=70;
                        break;
                    case 225 :
                    case 226 :
                    case 227 :
                    case 228 :
                        this.code=71;
                        break;
                    case 233 :
                    case 234 :
                    case 235 :
                    case 236 :
                    case 237 :
                    case 238 :
                        this.code=72;
                        break;
                    case 243 :
                    case 244 :
                    case 245 :
                    case 246 :
                        this.code=73;
                        break;
                    case 251 :
                    case 252 :
                    case 253 :
                    case 254 :
                    case 255 :
                        this.code=74;
                        break;
                    case 260 :
                    case 261 :
                    case 262 :
                    case 263 :
                    case 264 :
                        this.code=75;
                        break;
                    case 269 :
                    case 270 :
                    case 271 :
                    case 272 :
                    case 273 :
                        this.code=76;
                        break;
                    case 277 :
                    case 278 :
                    case 279 :
                    case 280 :
                    case 281 :
                        this.code=77;
                        break;
                    case 286 :
                    case 287 :
                    case 288 :
                    case 289 :
                    case 290 :
                        this.code=78;
                        break;
                    case 295 :
                    case 296 :
                    case 297 :
                    case 298 :
                    case 299 :
                        this.code=79;
                        break;
                    case 304 :
                    case 305 :
                    case 306 :
                    case 307 :
                    case 308 :
                        this.code=80;
                        break;
                    case 312 :
                    case 313 :
                    case 314 :
                    case 315 :
                    case 316 :
                    case 317 :
                        this.code=81;
                        break;
                    case 321 :
                    case 322 :
                    case 323 :
                    case 324 :
                    case 325 :
                        this.code=82;
                        break;
                    case 330 :
                    case 331 :
                    case 332 :
                    case 333 :
                    case 334 :
                        this.code=83;
                        break;
                    case 339 :
                    case 340 :
                    case 341 :
                    case 342 :
                    case 343 :
                        this.code=84;
                        break;
                    case 347 :
                    case 348 :
                    case 349 :
                    case 350 :
                    case 351 :
                        this.code=85;
                        break;
                    case 356 :
                    case 357 :
                    case 358 :
                    case 359 :
                    case 360 :
                        this.code=86;
                        break;
                    case 365 :
                    case 366 :
                    case 367 :
                    case 368 :
                    case 369 :
                        this.code=87;
                        break;
                    case 374 :
                    case 375 :
                    case 376 :
                    case 377 :
                    case 378 :
                        this.code=88;
                        break;
                    case 383 :
                    case 384 :
                    case 385 :
                    case 386 :
                    case 387 :
                        this.code=89;
                        break;
                    case 391 :
                    case 392 :
                    case 393 :
                    case 394 :
                    case 395 :
                        this.code=90;
                        break;
                    case 400 :
                    case 401 :
                    case 402 :
                    case 403 :
                    case 404 :
                        this.code=91;
                        break;
                    case 409 :
                    case 410 :
                    case 411 :
                    case 412 :
                    case 413 :
                        this.code=92;
                        break;
                    case 418 :
                    case 419 :
                    case 420 :
                    case 421 :
                    case 422 :
                        this.code=93;
                        break;
                    case 427 :
                    case 428 :
                    case 429 :
                    case 430 :
                    case 431 :
                        this.code=94;
                        break;
                    case 435 :
                    case 436 :
                    case 437 :
                    case 438 :
                    case 439 :
                        this.code=95;
                        break;
                    case 444 :
                    case 445 :
                    case 446 :
                    case 447 :
                    case 448 :
                        this.code=96;
                        break;
                    case 453 :
                    case 454 :
                    case 455 :
                    case 456 :
                    case 457 :
                        this.code=97;
                        break;
                    case 462 :
                    case 463 :
                    case 464 :
                    case 465 :
                    case 466 :
                        this.code=98;
                        break;
                    case 471 :
                    case 472 :
                    case 473 :
                    case 474 :
                    case 475 :
                        this.code=99;
                        break;
                    // From code 100 (levels 481 to 486) the runs are six or seven levels long,
                    // separated by gaps of several levels. Level 483 gives 100.
                    case 481 :
                    case 482 :
                    case 483 :
                    case 484 :
                    case 485 :
                    case 486 :
                        this.code=100;
                        break;
                    case 492 :
                    case 493 :
                    case 494 :
                    case 495 :
                    case 496 :
                    case 497 :
                        this.code=101;
                        break;
                    case 505 :
                    case 506 :
                    case 507 :
                    case 508 :
                    case 509 :
                    case 510 :
                        this.code=102;
                        break;
                    case 517 :
                    case 518 :
                    case 519 :
                    case 520 :
                    case 521 :
                    case 522 :
                        this.code=103;
                        break;
                    case 530 :
                    case 531 :
                    case 532 :
                    case 533 :
                    case 534 :
                    case 535 :
                        this.code=104;
                        break;
                    case 542 :
                    case 543 :
                    case 544 :
                    case 545 :
                    case 546 :
                    case 547 :
                        this.code=105;
                        break;
                    case 554 :
                    case 555 :
                    case 556 :
                    case 557 :
                    case 558 :
                    case 559 :
                        this.code=106;
                        break;
                    case 567 :
                    case 568 :
                    case 569 :
                    case 570 :
                    case 571 :
                    case 572 :
                        this.code=107;
                        break;
                    case 579 :
                    case 580 :
                    case 581 :
                    case 582 :
                    case 583 :
                    case 584 :
                        this.code=108;
                        break;
                    case 590 :
                    case 591 :
                    case 592 :
                    case 593 :
                    case 594 :
                    case 595 :
                    case 596 :
                        this.code=109;
                        break;
                    case 603 :
                    case 604 :
                    case 605 :
                    case 606 :
                    case 607 :
                    case 608 :
                    case 609 :
                        this.code=110;
                        break;
                    case 615 :
                    case 616 :
                    case 617 :
                    case 618 :
                    case 619 :
                    case 620 :
                    case 621 :
                        this.code=111;
                        break;
                    case 627 :
                    case 628 :
                    case 629 :
                    case 630 :
                    case 631 :
                    case 632 :
                    case 633 :
                        this.code=112;
                        break;
                    case 640 :
                    case 641 :
                    case 642 :
                    case 643 :
                    case 644 :
                    case 645 :
                    case 646 :
                        this.code=113;
                        break;
                    case 652 :
                    case 653 :
                    case 654 :
                    case 655 :
                    case 656 :
                    case 657 :
                    case 658 :
                        this.code=114;
                        break;
                    case 664 :
                    case 665 :
                    case 666 :
                    case 667 :
                    case 668 :
                    case 669 :
                    case 670 :
                        this.code=115;
                        break;
                    case 677 :
                    case 678 :
                    case 679 :
                    case 680 :
                    case 681 :
                    case 682 :
                    case 683 :
                        this.code=116;
                        break;
                    case 689 :
                    case 690 :
                    case 691 :
                    case 692 :
                    case 693 :
                    case 694 :
                    case 695 :
                        this.code=117;
                        break;
                    case 702 :
                    case 703 :
                    case 704 :
                    case 705 :
                    case 706 :
                    case 707 :
                    case 708 :
                        this.code=118;
                        break;
                    case 714 :
                    case 715 :
                    case 716 :
                    case 717 :
                    case 718 :
                    case 719 :
                    case 720 :
                        this.code=119;
                        break;
                    case 726 :
                    case 727 :
                    case 728 :
                    case 729 :
                    case 730 :
                    case 731 :
                    case 732 :
                        this.code=120;
                        break;
                    case 738 :
                    case 739 :
                    case 740 :
                    case 741 :
                    case 742 :
                    case 743 :
                    case 744 :
                        this.code=121;
                        break;
                    case 751 :
                    case 752 :
                    case 753 :
                    case 754 :
                    case 755 :
                    case 756 :
                    case 757 :
                        this.code=122;
                        break;
                    case 763 :
                    case 764 :
                    case 765 :
                    case 766 :
                    case 767 :
                    case 768 :
                    case 769 :
                        this.code=123;
                        break;
                    case 776 :
                    case 777 :
                    case 778 :
                    case 779 :
                    case 780 :
                    case 781 :
                    case 782 :
                        this.code=124;
                        break;
                    case 787 :
                    case 788 :
                    case 789 :
                    case 790 :
                    case 791 :
                    case 792 :
                    case 793 :
                        this.code=125;
                        break;
                    // Level 800 gives 126 here. lookupCodeVariant maps 800 to 130, and lookupCode
                    // has no case for it.
                    case 800 :
                    case 801 :
                    case 802 :
                    case 803 :
                    case 804 :
                    case 805 :
                    case 806 :
                        this.code=126;
                        break;
                    case 812 :
                    case 813 :
                    case 814 :
                    case 815 :
                    case 816 :
                    case 817 :
                    case 818 :
                        this.code=127;
                        break;
                    case 824 :
                    case 825 :
                    case 826 :
                    case 827 :
                    case 828 :
                    case 829 :
                    case 830 :
                        this.code=128;
                        break;
                    case 836 :
                    case 837 :
                    case 838 :
                    case 839 :
                    case 840 :
                    case 841 :
                    case 842 :
                        this.code=129;
                        break;
                    // Last run: 848 to 854 give 130. lookupIndexFromCodeAlt2(130, 0) returns 853,
                    // inside this run.
                    case 848 :
                    case 849 :
                    case 850 :
                    case 851 :
                    case 852 :
                    case 853 :
                    case 854 :
                        this.code=130;
                        break;
                    // Levels above 854, level 0, negatives and levels in a gap reach here and keep
                    // the earlier code.
                    default:
                        break;
                }
                // Prevents mode 0 from falling into the mode 1 and 2 table. Without it, level 5
                // would go from 45 to 101.
                break;
            // Modes 1 and 2 share this body and produce the same code.
            case 1:
            case 2:
                //mode1, mode2
                switch(this.level){
                    // Mode 1 and 2 table: four levels (1 to 4) give 100. Next come pairs up to
                    // level 16, for example 9 and 10 give 103, and after that most codes belong to
                    // a single level.
                    case 1 :
                    case 2 :
                    case 3 :
                    case 4 :
                        this.code=100;
                        break;
                    case 5:
                    case 6 :
                        this.code=101;
                        break;
                    case 7 :
                    case 8 :
                        this.code=102;
                        break;
                    case 9 :
                    case 10 :
                        this.code=103;
                        break;
                    case 11 :
                    case 12 :
                        this.code=104;
                        break;
                    case 13 :
                    case 14 :
                        this.code=105;
                        break;
                    case 15:
                    case 16 :
                        this.code=106;
                        break;
                    // Five-level group 19 to 23 for code 107. Levels 17 and 18 have no case here.
                    case 19 :
                    case 20 :
                    case 21 :
                    case 22 :
                    case 23 :
                        this.code=107;
                        break;
                    case 25:
                        this.code=108;
                        break;
                    case 26:
                        this.code=109;
                        break;
                    case 27 :
                    case 28 :
                    case 29 :
                    case 30 :
                        this.code=110;
                        break;
                    case 33 :
                    case 34 :
                    case 35 :
                        this.code=111;
                        break;
                    // From level 37 most codes are tied to one level, usually two to four apart.
                    // Level 38, for instance, has no case and keeps the previous code.
                    case 37:
                        this.code=112;
                        break;
                    case 39:
                        this.code=113;
                        break;
                    case 40 :
                        this.code=114;
                        break;
                    case 43 :
                       this.code=115;
                       break;
                    case 47:
                        this.code=116;
                        break;
                    case 49:
                        this.code=117;
                        break;
                    case 51:
                        this.code=118;
                        break;
                    case 52 :
                        this.code=119;
                        break;
                    case 56 :
                        this.code=120;
                        break;
                    case 61 :
                        this.code=121;
                        break;
                    case 63 :
                        this.code=122;
                        break;
                    case 65:
                        this.code=123;
                        break;
                    case 66 :
                        this.code=124;
                        break;
                    case 71:
                        this.code=125;
                        break; 
                    case 75 : 
                        this.code=126;
                        break;
                    case 77:
                        this.code=127;
                        break;
                    case 79:
                        this.code=128;
                        break; 
                    case 81:
                        this.code=129;
                        break;
                    // Level 85 gives 130, while levels 82 to 84 and 86 to 88 have no case.
                    // lookupIndexFromCodeAlt2(130, 1) returns 85.
                    case 85:
                        this.code=130;
                        break;
                    case 89:
                        this.code=131;
                        break;
                    case 91:
                        this.code=132;
                        break;
                    case 93:
                        this.code=133;
                        break;
                    case 95:
                        this.code=134;
                        break;
                    case 99 :
                        this.code=135;
                        break;
                    case 103:
                        this.code=136;
                        break;
                    case 105:
                        this.code=137;
                        break;
                    case 107:
                        this.code=138;
                        break;
                    case 109 :
                        this.code=139;
                        break;
                    case 113 :
                        this.code=140;
                        break;
                    case 117:
                        this.code=141;
                        break;
                    case 119:
                        this.code=142;
                        break;
                    case 121:
                        this.code=143;
                        break;
                    case 123 :
                        this.code=144;
                        break;
                    case 126 :
                        this.code=145;
                        break;
                    case 130:
                        this.code=146;
                        break;
                    case 132:
                        this.code=147;
                        break;
                    case 134 :
                        this.code=148;
                        break;
                    case 135 :
                        this.code=149;
                        break;
                    case 142 :
                        this.code=150;
                        break;
                    case 145 :
                        this.code=151;
                        break;
                    case 147:
                        this.code=152;
                        break;
                    case 149 :
                        this.code=153;
                        break;
                    case 151:
                        this.code=154;
                        break;
                    case 155 :
                        this.code=155;
                        break;
                    case 158 :
                        this.code=156;
                        break;
                    case 160 :
                        this.code=157;
                        break;
                    case 162 :
                        this.code=158;
                        break;
                    case 164:
                        this.code=159;
                        break;
                    case 170 :
                        this.code=160;
                        break;
                    case 172:
                        this.code=161;
                        break;
                    case 174:
                        this.code=162;
                        break;
                    case 176:
                        this.code=163;
                        break; 
                    case 178 :
                        this.code=164;
                        break;
                    // One of the few pairs in the upper range: 182 and 183 both give 165.
                    case 182 :
                    case 183 :
                        this.code=165;
                        break;
                    case 187:
                        this.code=166;
                        break;
                    case 189 :
                        this.code=167;
                        break;
                    case 191:
                        this.code=168;
                        break;
                    case 193 :
                        this.code=169;
                        break;
                    case 197 :
                        this.code=170;
                        break;
                    case 201:
                        this.code=171;
                        break;
                    case 203 :
                        this.code=172;
                        break;
                    case 205:
                        this.code=173;
                        break;
                    case 207 :
                        this.code=174;
                        break;
                    case 210 : 
                        this.code=175;
                        break;
                    case 213:
                        this.code=176;
                        break;
                    case 215:
                        this.code=177;
                        break;
                    case 217 :
                        this.code=178;
                        break;
                    case 219 :
                        this.code=179;
                        break;
                    case 224 :
                        this.code=180;
                        break;
                    case 228 :
                        this.code=181;
                        break;
                    case 230 : 
                        this.code=182;
                        break;
                    case 232:
                        this.code=183;
                        break;
                    case 234 :
                        this.code=184;
                        break;
                    case 238 :
                        this.code=185;
                        break;
                    case 241:
                        this.code=186;
                        break;
                    case 243 : 
                        this.code=187;
                        break;
                    case 245 :
                        this.code=188;
                        break;
                    case 247 :
                        this.code=189;
                        break;
                    case 252 :
                        this.code=190;
                        break;
                    case 256 : 
                        this.code=191;
                        break;
                    case 258 :
                        this.code=192;
                        break;
                    case 260 :
                        this.code=192;
                        break;  
                    case 262:
                        this.code=193;
                        break;
                    case 264:
                        this.code=194;
                        break;
                    case 266 :
                        this.code=195;
                        break;
                    case 270:
                        this.code=196;
                        break;
                    case 272:
                        this.code=197;
                        break;
                    case 274 : 
                        this.code=198;
                        break;
                    case 276 : 
                        this.code=199;
                        break;
                    case 280 : 
                        this.code=200;
                        break;
                    case 284 :
                        this.code=201;
                        break;
                    case 286 :
                        this.code=202;
                        break;
                    case 288:
                        this.code=203;
                        break;
                    case 290 : 
                        this.code=204;
                        break;
                    case 293 :
                        this.code=205;
                        break;
                    case 298 : 
                        this.code=206;
                        break;
                    case 300:
                        this.code=207;
                        break;
                    case 302 : 
                        this.code=208;
                        break;
                    case 304 : 
                        this.code=209;
                        break;
                    case 308 :
                        this.code=210;
                        break; 
                    case 312 : 
                        this.code=211;
                        break;
                    case 314:
                        this.code=212;
                        break;
                    case 316:
                        this.code=213;
                        break;
                    case 318 : 
                        this.code=214;
                        break; 
                    case 322 :
                        this.code=215;
                        break;
                    case 326 : 
                        this.code=216;
                        break;
                    case 328 :
                        this.code=217;
                        break;
                    case 330:
                        this.code=218;
                        break;  
                    case 332 :
                        this.code=219;
                        break;
                    case 335 : 
                        this.code=220;
                        break;
                    case 340 : 
                        this.code=221;
                        break;
                    case 342 :
                        this.code=222;
                        break;
                    case 344:
                        this.code=223;
                        break;
                    case 346 : 
                        this.code=224;
                        break;
                    case 349 : 
                        this.code=225;
                        break; 
                    case 353 :
                        this.code=226;
                        break;
                    case 355:
                        this.code=227;
                        break;
                    case 357:
                        this.code=228;
                        break;
                    case 359:
                        this.code=229;
                        break;  
                    case 362 : 
                        this.code=230;
                        break;
                    case 366:
                        this.code=231;
                        break;
                    case 368:
                        this.code=232;
                        break;
                    case 370:
                        this.code=233;
                        break;  
                    case 372 : 
                        this.code=234;
                        break;
                    case 377 : 
                        this.code=235;
                        break;
                    case 381 : 
                        this.code=236;
                        break; 
                    case 383 :
                        this.code=237;
                        break;
                    case 385:
                        this.code=238;
                        break;
                    case 387:
                        this.code=239;
                        break;  
                    case 391:
                        this.code=240;
                        break;
                    case 394:
                        this.code=241;
                        break;
                    case 396:
                        this.code=242;
                        break;
                    case 398:
                        this.code=243;
                        break;  
                    case 400 : 
                        this.code=244;
                        break;
                    case 405 : 
                    this.code=245;
                        break;
                    case 409 : 
                        this.code=246;
                        break; 
                    case 411 :
                        this.code=247;
                        break;
                    case 413:
                        this.code=248;
                        break;
                    case 415:
                        this.code=249;
                        break;  
                    case 421:
                        this.code=250;
                        break;
                    case 423:
                        this.code=251;
                        break;
                    case 425:
                        this.code=252;
                        break;
                    case 427:
                        this.code=253;
                        break;  
                    case 429 : 
                        this.code=254;
                        break;
                    case 433 : 
                        this.code=255;
                        break;
                    // Above 433 the listed levels are 11 to 16 apart. 447 gives 256 and 460 gives
                    // 257, and every level in between keeps the previous code.
                    case 447 : 
                        this.code=256;
                        break; 
                    case 460 :
                        this.code=257;
                        break;
                    case 475:
                        this.code=258;
                        break;
                    case 488:
                        this.code=259;
                        break;  
                    case 504:
                        this.code=260;
                        break;
                    case 517:
                        this.code=261;
                        break;
                    case 531:
                        this.code=262;
                        break;  
                    case 545 : 
                        this.code=263;
                        break;
                    case 559 : 
                        this.code=264;
                        break;
                    case 574 : 
                        this.code=265;
                        break; 
                    case 585 :
                        this.code=266;
                        break;
                    case 600:
                        this.code=267;
                        break;
                    case 615:
                        this.code=268;
                        break;  
                    case 627:
                        this.code=269;
                        break;
                    case 642:
                        this.code=270;
                        break;
                    case 656:
                        this.code=271;
                        break;  
                    case 671 : 
                        this.code=272;
                        break;
                    case 684 : 
                        this.code=273;
                        break;
                    case 698 : 
                        this.code=274;
                        break; 
                    case 714 :
                        this.code=275;
                        break;
                    case 725:
                        this.code=276;
                        break;
                    case 739:
                        this.code=277;
                        break;  
                    case 754:
                        this.code=278;
                        break;
                    case 767:
                        this.code=279;
                        break;
                    case 781:
                        this.code=280;
                        break;  
                    case 796 : 
                        this.code=281;
                        break;
                    case 808 : 
                        this.code=282;
                        break;
                    case 824 : 
                        this.code=283;
                        break; 
                    case 837 :
                        this.code=284;
                        break;
                    // Level 850 is the last listed, giving 285, one below lookupCode's highest
                    // code for these modes.
                    case 850 :
                        this.code=285;
                        break;  
                    // Unlisted levels reach here and keep the earlier code.
                    default:
                        break;
                }
                break;
            // Modes outside 0 to 2 leave the code unchanged.
            default:
                break;
        }
        // Returns the shared code field.
        return this.code;
    }
    
    /**
     * Maps the numeric text to a starting offset, third table.
     * Values without an entry keep the previous offset.
     */
    public final int parseCodeOffsetSecond(String dial){
        // Parses like the other two offset methods, throwing NumberFormatException for non-numeric
        // text. This is the only offset table that accepts "49"; for that value the other two keep
        // their previous offset.
        switch (Integer.parseInt(dial)) {
            // Offsets run from 3 at 16 to 852 at 49, within the 1 to 854 span of lookupCodeSecond.
            // Example: "20" gives 108, which lookupCodeSecond mode 0 places in 108 to 115 and maps
            // to 58.
            case 16:
                this.offset=3;
                break;
            case 17:
                this.offset=40;
                break;
            case 18:
                this.offset=64;
                break;
            case 19:
                this.offset=84;
                break;
            case 20:
                this.offset=108;
                break;
            case 21:
                this.offset=132;
                break;
            case 22:
                this.offset=162;
                break;
            case 23:
                this.offset=186;
                break;
            case 24:
                this.offset=216;
                break;
            case 25:
                this.offset=240;
                break;
            case 26:
                this.offset=264;
                break;
            case 27:
                this.offset=294;
                break;
            case 28:
                this.offset=318;
                break;
            // "29" gives 346, inside lookupCodeSecond's mode 0 run 339 to 343? No: 346 lies
            // between the 339 to 343 and 347 to 351 runs, so lookupCodeSecond(346, 0) keeps the
            // earlier code, while lookupCodeSecond(346, 1) gives 224.
            case 29:
                this.offset=346;
                break;
            case 30:
                this.offset=372;
                break;
            case 31:
                this.offset=396;
                break;
            case 32:
                this.offset=427;
                break;
            case 33:
                this.offset=452;
                break;
            case 34:
                this.offset=480;
                break;
            case 35:
                this.offset=504;
                break;
            case 36:
                this.offset=528;
                break;
            case 37:
                this.offset=557;
                break;
            case 38:
                this.offset=584;
                break;
            case 39:
                this.offset=608;
                break;
            case 40:
                this.offset=634;
                break;
            case 41:
                this.offset=661;
                break;
            case 42:
                this.offset=688;
                break;
            case 43:
                this.offset=713;
                break;
            case 44:
                this.offset=741;
                break;
            case 45:
                this.offset=763;
                break;
            case 46:
                this.offset=791;
                break;
            case 47:
                this.offset=819;
                break;
            case 48:
                this.offset=844;
                break;
            // The step from "48" to "49" is 8 (844 to 852), while every other step here is at
            // least 20. Both offsets fall in lookupCodeSecond's mode 0 range, at codes 130 (852)
            // and 129 (844)? No: 844 lies between runs 836 to 842 and 848 to 854, so only 852
            // maps, to 130.
            case 49:
                this.offset=852;
                break;
            // Values below 16 or above 49 keep the previous offset.
            default:
                break;
        }
        // Returns the offset field shared with the other two offset methods.
        return this.offset;
    }

    /**
     * Maps a range code back to an index for the given mode.
     * Codes without an entry keep the previous index.
     */
    public final int lookupIndexFromCode(int selector,int mode) {
        // Stores mode and selector before dispatch, as the code lookups do. Here the selector is
        // the code to be translated back into an index.
        this.mode=mode;
        this.selector=selector;
        // Dispatch on mode: 0 for the first table, 1 and 2 for the shared second, and anything
        // else leaves the index unchanged.
        switch (this.mode) {
            case 0:
                //mode0
                switch(this.selector){
                    // The returned index lies within the run of levels that lookupCode maps to the
                    // same code, so it acts as a representative level. 45 gives 2, the first of
                    // run 2 to 6. 55 gives 51, inside 49 to 52. Codes below 45 keep the previous
                    // index.
                    case 45:
                        this.index=2;
                        break;
                    case 46:
                        this.index=7;
                        break;
                    case 47:
                        this.index=12;
                        break;
                    // 48 gives 16, the middle of lookupCode's 14 to 18 run.
                    case 48:
                        this.index=16;
                        break;
                    case 49:
                        this.index=21;
                        break;
                    case 50:
                        this.index=26;
                        break;
                    case 51:
                        this.index=31;
                        break;
                    case 52:
                        this.index=36;
                        break;
                    case 53:
                        this.index=41;
                        break;
                    case 54:
                        this.index=45;
                        break;
                    case 55:
                        this.index=51;
                        break;
                    case 56:
                        this.index=55;
                        break;
                    case 57:
                        this.index=60;
                        break;
                    case 58:
                        this.index=65;
                        break;
                    case 59:
                        this.index=70;
                        break;
                    case 60:
                        this.index=75;
                        break;
                    case 61:
                        this.index=80;
                        break;
                    case 62:
                        this.index=85;
                        break;
                    case 63:
                        this.index=90;
                        break;
                    case 64:
                        this.index=94;
                        break;
                    case 65:
                        this.index=99;
                        break;
                    case 66:
                        this.index=104;
                        break;
                    case 67:
                        this.index=109;
                        break;
                    case 68:
                        this.index=114;
                        break;
                    case 69:
                        this.index=119;
                        break;
                    case 70:
                        this.index=124;
                        break;
                    case 71:
                        this.index=129;
                        break;
                    case 72:
                        this.index=134;
                        break;
                    case 73:
                        this.index=138;
                        break;
                    case 74:
                        this.index=143;
                        break;
                    case 75:
                        this.index=148;
                        break;
                    case 76:
                        this.index=153;
                        break;
                    case 77:
                        this.index=158;
                        break;
                    case 78:
                        this.index=163;
                        break;
                    case 79:
                        this.index=168;
                        break;
                    case 80:
                        this.index=173;
                        break;
                    case 81:
                        this.index=177;
                        break;
                    case 82:
                        this.index=182;
                        break;
                    case 83:
                        this.index=187;
                        break;
                    case 84:
                        this.index=192;
                        break;
                    case 85:
                        this.index=197;
                        break;
                    case 86:
                        this.index=202;
                        break;
                    case 87:
                        this.index=207;
                        break;
                    case 88:
                        this.index=212;
                        break;
                    case 89:
                        this.index=216;
                        break;
                    case 90:
                        this.index=221;
                        break;
                    case 91:
                        this.index=226;
                        break;
                    case 92:
                        this.index=231;
                        break;
                    case 93:
                        this.index=236;
                        break;
                    case 94:
                        this.index=241;
                        break;
                    case 95:
                        this.index=246;
                        break;
                    case 96:
                        this.index=251;
                        break;
                    case 97:
                        this.index=256;
                        break;
                    case 98:
                        this.index=260;
                        break;
                    case 99:
                        this.index=265;
                        break;
                    // From code 100 the index steps by about seven, matching the wider runs
                    // lookupCode uses above level 269. 100 gives 271 (run 269 to 275) and 101
                    // gives 278 (run 276 to 282).
                    case 100:
                        this.index=271;
                        break;
                    case 101:
                        this.index=278;
                        break;
                    case 102:
                        this.index=285;
                        break;
                    case 103:
                        this.index=292;
                        break;
                    case 104:
                        this.index=298;
                        break;
                    case 105:
                        this.index=306;
                        break;
                    case 106:
                        this.index=312;
                        break;
                    case 107:
                        this.index=319;
                        break;
                    case 108:
                        this.index=326;
                        break;
                    case 109:
                        this.index=333;
                        break;
                    case 110:
                        this.index=340;
                        break;
                    case 111:
                        this.index=346;
                        break;
                    case 112:
                        this.index=353;
                        break;
                    case 113:
                        this.index=360;
                        break;
                    case 114:
                        this.index=367;
                        break;
                    case 115:
                        this.index=374;
                        break;
                    case 116:
                        this.index=380;
                        break;
                    case 117:
                        this.index=387;
                        break;
                    // 118 gives 394, inside the nine-level run 392 to 400 that lookupCode maps to
                    // 118.
                    case 118:
                        this.index=394;
                        break;
                    case 119:
                        this.index=401;
                        break;
                    case 120:
                        this.index=408;
                        break;
                    case 121:
                        this.index=414;
                        break;
                    case 122:
                        this.index=421;
                        break;
                    case 123:
                        this.index=428;
                        break;
                    case 124:
                        this.index=435;
                        break;
                    case 125:
                        this.index=442;
                        break;
                    case 126:
                        this.index=449;
                        break;
                    case 127:
                        this.index=456;
                        break;
                    case 128:
                        this.index=463;
                        break;
                    case 129:
                        this.index=469;
                        break;
                    // 130 gives 476, inside lookupCode's last mode 0 run, 474 to 480. Codes above
                    // 130 keep the previous index.
                    case 130:
                        this.index=476;
                        break;
                    // Codes outside 45 to 130 reach here and leave this.index as it was.
                    default:
                }
                // Without this break, mode 0 would fall into the mode 1 table. Code 100 would then
                // be rewritten from 271 to 4.
                break;
            case 1:
            case 2:
                //mode1, mode2
                switch(this.selector){
                    // Mode 1 and 2 codes run from 100 to 286, the same span lookupCode produces
                    // for these modes. For example, 101 gives 5, the level lookupCode maps to 101.
                    case 100:
                        this.index=4;
                        break;
                    case 101:
                        this.index=5;
                        break;
                    case 102:
                        this.index=6;
                        break;
                    case 103:
                        this.index=7;
                        break;
                    case 104:
                        this.index=8;
                        break;
                    case 105:
                        this.index=10;
                        break;
                    case 106:
                        this.index=12;
                        break;
                    case 107:
                        this.index=14;
                        break;
                    case 108:
                        this.index=16;
                        break;
                    case 109:
                        this.index=17;
                        break;
                    case 110:
                        this.index=18;
                        break;
                    case 111:
                        this.index=20;
                        break;
                    case 112:
                        this.index=21;
                        break;
                    case 113:
                        this.index=22;
                        break;
                    case 114:
                        this.index=24;
                        break;
                    case 115:
                        this.index=26;
                        break;
                    case 116:
                        this.index=28;
                        break;
                    case 117:
                        this.index=29;
                        break;
                    case 118:
                        this.index=30;
                        break;
                    case 119:
                        this.index=32;
                        break;
                    case 120:
                        this.index=33;
                        break;
                    case 121:
                        this.index=34;
                        break;
                    case 122:
                        this.index=36;
                        break;
                    case 123:
                        this.index=38;
                        break;
                    case 124:
                        this.index=39;
                        break;
                    case 125:
                        this.index=41;
                        break;
                    case 126:
                        this.index=43;
                        break;
                    case 127:
                        this.index=44;
                        break;
                    case 128:
                        this.index=45;
                        break;
                    case 129:
                        this.index=47;
                        break;
                    // 130 gives 49, one of the two levels, 49 and 50, that lookupCode maps to 130
                    // in these modes.
                    case 130:
                        this.index=49;
                        break;
                    case 131:
                        this.index=50;
                        break;
                    case 132:
                       this.index=51;
                       break;
                    case 133:
                        this.index=52;
                        break;
                    case 134:
                        this.index=54;
                        break;
                    case 135:
                        this.index=56;
                        break;
                    case 136:
                        this.index=58;
                        break;
                    case 137:
                        this.index=59;
                        break;
                    case 138:
                        this.index=60;
                        break;
                    case 139:
                        this.index=62;
                        break;
                    case 140:
                        this.index=64;
                        break;
                    case 141:
                        this.index=66;
                        break;
                    case 142:
                        this.index=67;
                        break;
                    case 143:
                        this.index=68;
                        break;
                    case 144:
                        this.index=70;
                        break;
                    case 145:
                        this.index=72;
                        break;
                    case 146:
                        this.index=74;
                        break;
                    case 147:
                        this.index=75;
                        break;
                    case 148:
                        this.index=76;
                        break;
                    case 149:
                        this.index=78;
                        break;
                    case 150:
                        this.index=80;
                        break;
                    case 151:
                        this.index=81;
                        break;
                    case 152:
                        this.index=82;
                        break;
                    case 153:
                        this.index=84;
                        break;
                    case 154:
                        this.index=86;
                        break;
                    case 155:
                        this.index=87;
                        break;
                    case 156:
                        this.index=88;
                        break;
                    case 157:
                        this.index=90;
                        break;
                    case 158:
                        this.index=92;
                        break;
                    case 159:
                        this.index=94;
                        break;
                    case 160:
                        this.index=95;
                        break;
                    case 161:
                        this.index=96;
                        break;
                    case 162:
                        this.index=97;
                        break;
                    case 163:
                        this.index=98;
                        break;
                    case 164:
                        this.index=100;
                        break;
                    case 165:
                        this.index=101;
                        break;
                    case 166:
                        this.index=102;
                        break;
                    case 167:
                        this.index=103;
                        break;
                    case 168:
                        this.index=105;
                        break;
                    case 169:
                        this.index=108;
                        break;
                    case 170:
                        this.index=110;
                        break;
                    case 171:
                        this.index=111;
                        break;
                    case 172:
                        this.index=112;
                        break;
                    case 173:
                        this.index=114;
                        break;
                    case 174:
                        this.index=116;
                        break;
                    case 175:
                        this.index=118;
                        break;
                    case 176:
                        this.index=119;
                        break;
                    case 177:
                        this.index=120;
                        break;
                    case 178:
                        this.index=122;
                        break;
                    case 179:
                        this.index=124;
                        break;
                    case 180:
                        this.index=126;
                        break;
                    case 181:
                        this.index=127;
                        break;
                    case 182:
                        this.index=128;
                        break;
                    case 183:
                        this.index=130;
                        break;
                    case 184:
                        this.index=131;
                        break;
                    case 185:
                        this.index=133;
                        break;
                    case 186:
                        this.index=134;
                        break;
                    case 187:
                        this.index=135;
                        break;
                    case 188:
                        this.index=137;
                        break;
                    case 189:
                        this.index=139;
                        break;
                    case 190:
                        this.index=140;
                        break;
                    case 191:
                        this.index=141;
                        break;
                    case 192:
                        this.index=142;
                        break;
                    case 193:
                        this.index=144;
                        break;
                    case 194:
                        this.index=146;
                        break;
                    case 195:
                        this.index=148;
                        break;
                    case 196:
                        this.index=149;
                        break;
                    case 197:
                        this.index=150;
                        break;
                    case 198:
                        this.index=151;
                        break;
                    case 199:
                        this.index=153;
                        break;
                    case 200:
                        this.index=157;
                        break;
                    case 201:
                        this.index=158;
                        break;
                    case 202:
                        this.index=159;
                        break;
                    case 203:
                        this.index=161;
                        break;
                    case 204:
                        this.index=163;
                        break;
                    case 205:
                        this.index=165;
                        break;
                    case 206:
                        this.index=167;
                        break;
                    case 207:
                        this.index=169;
                        break;
                    case 208:
                        this.index=170;
                        break;
                    case 209:
                        this.index=171;
                        break;
                    case 210:
                        this.index=173;
                        break;
                    case 211:
                        this.index=175;
                        break;
                    case 212:
                        this.index=176;
                        break;
                    case 213:
                        this.index=177;
                        break;
                    case 214:
                        this.index=179;
                        break;
                    case 215:
                        this.index=181;
                        break;
                    case 216:
                        this.index=183;
                        break;
                    case 217:
                        this.index=184;
                        break;
                    case 218:
                        this.index=185;
                        break;
                    case 219:
                        this.index=186;
                        break;
                    case 220:
                        this.index=188;
                        break;
                    case 221:
                        this.index=189;
                        break;
                    case 222:
                        this.index=191;
                        break;
                    case 223:
                        this.index=192;
                        break;
                    case 224:
                        this.index=193;
                        break;
                    case 225:
                        this.index=194;
                        break;
                    case 226:
                        this.index=197;
                        break;
                    case 227:
                        this.index=198;
                        break;
                    case 228:
                        this.index=200;
                        break;
                    case 229:
                        this.index=202;
                        break;
                    case 230:
                        this.index=204;
                        break;
                    case 231:
                        this.index=205;
                        break;
                    case 232:
                        this.index=206;
                        break;
                    case 233:
                        this.index=208;
                        break;
                    case 234:
                        this.index=209;
                        break;
                    case 235:
                        this.index=211;
                        break;
                    case 236:
                        this.index=212;
                        break;
                    case 237:
                        this.index=214;
                        break;
                    case 238:
                        this.index=215;
                        break;
                    case 239:
                        this.index=217;
                        break;
                    case 240:
                        this.index=219;
                        break;
                    case 241:
                        this.index=220;
                        break;
                    case 242:
                        this.index=221;
                        break;
                    case 243:
                        this.index=223;
                        break;
                    case 244:
                        this.index=225;
                        break;
                    case 245:
                        this.index=227;
                        break;
                    case 246:
                        this.index=228;
                        break;
                    case 247:
                        this.index=229;
                        break;
                    case 248:
                        this.index=231;
                        break;
                    case 249:
                        this.index=233;
                        break;
                    case 250:
                        this.index=232;
                        break;
                    case 251:
                        this.index=233;
                        break;
                    case 252:
                        this.index=234;
                        break;
                    case 253:
                        this.index=236;
                        break;
                    case 254:
                        this.index=238;
                        break;
                    case 255:
                        this.index=240;
                        break;
                    // From code 256 the returned index climbs by five to twelve per code,
                    // following the wider level groups lookupCode uses there. 256 gives 248, the
                    // first level of run 248 to 252.
                    case 256:
                        this.index=248;
                        break;
                    case 257:
                        this.index=256;
                        break;
                    case 258:
                        this.index=263;
                        break;
                    case 259:
                        this.index=271;
                        break;
                    case 260:
                        this.index=278;
                        break;
                    case 261:
                        this.index=286;
                        break;
                    case 262:
                        this.index=293;
                        break;
                    case 263:
                        this.index=305;
                        break;
                    case 264:
                        this.index=315;
                        break;
                    case 265:
                        this.index=321;
                        break;
                    case 266:
                        this.index=329;
                        break;
                    case 267:
                        this.index=336;
                        break;
                    case 268:
                        this.index=345;
                        break;
                    case 269:
                        this.index=352;
                        break;
                    case 270:
                        this.index=359;
                        break;
                    case 271:
                        this.index=365;
                        break;
                    case 272:
                        this.index=374;
                        break;
                    case 273:
                        this.index=382;
                        break;
                    case 274:
                        this.index=389;
                        break;
                    case 275:
                        this.index=397;
                        break;
                    case 276:
                        this.index=405;
                        break;
                    case 277:
                        this.index=412;
                        break;
                    case 278:
                        this.index=421;
                        break;
                    case 279:
                        this.index=428;
                        break;
                    case 280:
                        this.index=436;
                        break;
                    case 281:
                        this.index=443;
                        break;
                    case 282:
                        this.index=451;
                        break;
                    case 283:
                        this.index=459;
                        break;
                    case 284:
                        this.index=466;
                        break;
                    case 285:
                        this.index=474;
                        break;
                    // 286 gives 479, inside the 477 to 480 group, the highest code this table
                    // accepts.
                    case 286:
                        this.index=479;
                        break;
                    // Codes below 100 or above 286 keep the previous index in these modes.
                    default:
                        break;
                }
                break;
            // Modes outside 0 to 2 set no index.
            default:
        }
        // Returns the shared index field, which another index method may have set.
        return this.index;
    }
    
    /**
     * Maps a range code back to an index for the given mode, second table.
     * Codes without an entry keep the previous index.
     */
    public final int lookupIndexFromCodeAlt(int selector,int mode) {
        // Stores mode and selector first. The selector is a code from lookupCodeVariant's range.
        this.mode=mode;
        this.selector=selector;
        // Same dispatch as lookupIndexFromCode: mode 0 for the first table, 1 and 2 for the
        // second, and others leave the index alone.
        switch (this.mode) {
            case 0:
                //mode0
                switch(this.selector){
                    // Returns a level inside the matching lookupCodeVariant run. 45 gives 0 (run 0
                    // to 2), 46 gives 7 (run 7 to 9) and 47 gives 16 (run 15 to 17).
                    case 45:
                        this.index=0;
                        break;
                    case 46:
                        this.index=7;
                        break;
                    case 47:
                        this.index=16;
                        break;
                    case 48:
                        this.index=24;
                        break;
                    case 49:
                        this.index=31;
                        break;
                    case 50:
                        this.index=39;
                        break;
                    case 51:
                        this.index=47;
                        break;
                    case 52:
                        this.index=55;
                        break;
                    case 53:
                        this.index=64;
                        break;
                    case 54:
                        this.index=72;
                        break;
                    case 55:
                        this.index=80;
                        break;
                    case 56:
                        this.index=88;
                        break;
                    case 57:
                        this.index=97;
                        break;
                    case 58:
                        this.index=105;
                        break;
                    case 59:
                        this.index=113;
                        break;
                    case 60:
                        this.index=122;
                        break;
                    case 61:
                        this.index=130;
                        break;
                    case 62:
                        this.index=138;
                        break;
                    case 63:
                        this.index=146;
                        break;
                    case 64:
                        this.index=155;
                        break;
                    case 65:
                        this.index=163;
                        break;
                    case 66:
                        this.index=171;
                        break;
                    case 67:
                        this.index=178;
                        break;
                    case 68:
                        this.index=186;
                        break;
                    case 69:
                        this.index=195;
                        break;
                    case 70:
                        this.index=203;
                        break;
                    case 71:
                        this.index=211;
                        break;
                    case 72:
                        this.index=219;
                        break;
                    case 73:
                        this.index=227;
                        break;
                    case 74:
                        this.index=236;
                        break;
                    case 75:
                        this.index=243;
                        break;
                    case 76:
                        this.index=252;
                        break;
                    case 77:
                        this.index=260;
                        break;
                    case 78:
                        this.index=269;
                        break;
                    case 79:
                        this.index=277;
                        break;
                    case 80:
                        this.index=284;
                        break;
                    case 81:
                        this.index=292;
                        break;
                    case 82:
                        this.index=301;
                        break;
                    case 83:
                        this.index=309;
                        break;
                    case 84:
                        this.index=317;
                        break;
                    case 85:
                        this.index=325;
                        break;
                    case 86:
                        this.index=333;
                        break;
                    case 87:
                        this.index=342;
                        break;
                    case 88:
                        this.index=350;
                        break;
                    case 89:
                        this.index=358;
                        break;
                    case 90:
                        this.index=366;
                        break;
                    case 91:
                        this.index=374;
                        break;
                    case 92:
                        this.index=382;
                        break;
                    case 93:
                        this.index=390;
                        break;
                    case 94:
                        this.index=398;
                        break;
                    case 95:
                        this.index=407;
                        break;
                    case 96:
                        this.index=415;
                        break;
                    case 97:
                        this.index=424;
                        break;
                    case 98:
                        this.index=432;
                        break;
                    case 99:
                        this.index=439;
                        break;
                    // 100 gives 449, the first of run 449 to 453. 101 gives 463, inside 461 to
                    // 465, a jump of 14 that reflects the wider gaps in that part of the table.
                    case 100:
                        this.index=449;
                        break;
                    case 101:
                        this.index=463;
                        break;
                    case 102:
                        this.index=474;
                        break;
                    case 103:
                        this.index=484;
                        break;
                    case 104:
                        this.index=497;
                        break;
                    case 105:
                        this.index=510;
                        break;
                    case 106:
                        this.index=521;
                        break;
                    case 107:
                        this.index=533;
                        break;
                    case 108:
                        this.index=544;
                        break;
                    case 109:
                        this.index=555;
                        break;
                    case 110:
                        this.index=568;
                        break;
                    case 111:
                        this.index=578;
                        break;
                    case 112:
                        this.index=590;
                        break;
                    case 113:
                        this.index=601;
                        break;
                    case 114:
                        this.index=613;
                        break;
                    case 115:
                        this.index=624;
                        break;
                    case 116:
                        this.index=636;
                        break;
                    case 117:
                        this.index=647;
                        break;
                    case 118:
                        this.index=660;
                        break;
                    case 119:
                        this.index=671;
                        break;
                    case 120:
                        this.index=683;
                        break;
                    case 121:
                        this.index=694;
                        break;
                    case 122:
                        this.index=706;
                        break;
                    case 123:
                        this.index=718;
                        break;
                    case 124:
                        this.index=730;
                        break;
                    case 125:
                        this.index=740;
                        break;
                    case 126:
                        this.index=752;
                        break;
                    case 127:
                        this.index=764;
                        break;
                    case 128:
                        this.index=775;
                        break;
                    case 129:
                        this.index=787;
                        break;
                    // 130 gives 799, inside the last run 794 to 800. Codes above 130 keep the
                    // earlier index.
                    case 130:
                        this.index=799;
                        break;
                    // Codes outside 45 to 130 keep the index from the previous call.
                    default:
                }
                // Without this break, mode 0 would fall into the mode 1 table. Code 100 would then
                // turn from 449 into 1.
                break;
            case 1:
            case 2:
                //mode1, mode2
                switch(this.selector){
                    // Second-table codes 100 to 285 map back to levels from lookupCodeVariant's
                    // mode 1 and 2 table. 100 gives 1, one of levels 1 and 2.
                    case 100:
                        this.index=1;
                        break;
                    case 101:
                        this.index=5;
                        break;
                    case 102:
                        this.index=6;
                        break;
                    case 103:
                        this.index=8;
                        break;
                    case 104:
                        this.index=10;
                        break;
                    case 105:
                        this.index=12;
                        break;
                    case 106:
                        this.index=14;
                        break;
                    case 107:
                        this.index=16;
                        break;
                    case 108:
                        this.index=17;
                        break;
                    case 109:
                        this.index=19;
                        break;
                    // 110 gives 25, the first of the levels 25 and 26 that lookupCodeVariant maps
                    // to 110.
                    case 110:
                        this.index=25;
                        break;
                    case 111:
                        this.index=31;
                        break;
                    case 112:
                        this.index=32;
                        break;
                    case 113:
                        this.index=33;
                        break;
                    case 114:
                        this.index=35;
                        break;
                    case 115:
                        this.index=38;
                        break;
                    case 116:
                        this.index=45;
                        break;
                    case 117:
                        this.index=46;
                        break;
                    case 118:
                        this.index=47;
                        break;
                    case 119:
                        this.index=48;
                        break;
                    case 120:
                        this.index=53;
                        break;
                    case 121:
                        this.index=57;
                        break;
                    case 122:
                        this.index=59;
                        break;
                    case 123:
                        this.index=60;
                        break;
                    case 124:
                        this.index=61;
                        break;
                    case 125:
                        this.index=67;
                        break;
                    case 126:
                        this.index=71;
                        break;
                    case 127:
                        this.index=73;
                        break;
                    case 128:
                        this.index=74;
                        break;
                    case 129:
                        this.index=75;
                        break;
                    case 130:
                        this.index=78;
                        break;
                    case 131:
                        this.index=84;
                        break;
                    case 132:
                        this.index=85;
                        break;
                    case 133:
                        this.index=86;
                        break;
                    case 134:
                        this.index=87;
                        break;
                    case 135:
                        this.index=92;
                        break;
                    case 136:
                        this.index=97;
                        break;
                    case 137:
                        this.index=98;
                        break;
                    case 138:
                        this.index=99;
                        break;
                    case 139:
                        this.index=100;
                        break;
                    case 140:
                        this.index=105;
                        break;
                    case 141:
                        this.index=110;
                        break;
                    case 142:
                        this.index=111;
                        break;
                    case 143:
                        this.index=112;
                        break;
                    case 144:
                        this.index=114;
                        break;
                    case 145:
                        this.index=119;
                        break;
                    case 146:
                        this.index=122;
                        break;
                    case 147:
                        this.index=123;
                        break;
                    case 148:
                        this.index=124;
                        break;
                    case 149:
                        this.index=126;
                        break;
                    case 150:
                        this.index=131;
                        break;
                    case 151:
                        this.index=136;
                        break;
                    case 152:
                        this.index=138;
                        break;
                    case 153:
                        this.index=139;
                        break;
                    case 154:
                        this.index=141;
                        break;
                    case 155:
                        this.index=145;
                        break;
                    case 156:
                        this.index=149;
                        break;
                    case 157:
                        this.index=151;
                        break;
                    case 158:
                        this.index=153;
                        break;
                    case 159:
                        this.index=154;
                        break;
                    case 160:
                        this.index=158;
                        break;
                    case 161:
                        this.index=161;
                        break;
                    case 162:
                        this.index=163;
                        break;
                    case 163:
                        this.index=164;
                        break;
                    case 164:
                        this.index=165;
                        break;
                    case 165:
                        this.index=171;
                        break;
                    case 166:
                        this.index=174;
                        break;
                    case 167:
                        this.index=176;
                        break;
                    case 168:
                        this.index=177;
                        break;
                    case 169:
                        this.index=179;
                        break;
                    case 170:
                        this.index=183;
                        break;
                    case 171:
                        this.index=187;
                        break;
                    case 172:
                        this.index=188;
                        break;
                    case 173:
                        this.index=189;
                        break;
                    case 174:
                        this.index=190;
                        break;
                    case 175:
                        this.index=196;
                        break;
                    case 176:
                        this.index=201;
                        break;
                    case 177:
                        this.index=202;
                        break;
                    case 178:
                        this.index=203;
                        break;
                    case 179:
                        this.index=205;
                        break;
                    case 180:
                        this.index=209;
                        break;
                    case 181:
                        this.index=213;
                        break;
                    case 182:
                        this.index=214;
                        break;
                    case 183:
                        this.index=216;
                        break;
                    case 184:
                        this.index=217;
                        break;
                    case 185:
                        this.index=222;
                        break;
                    case 186:
                        this.index=227;
                        break;
                    case 187:
                        this.index=229;
                        break;
                    case 188:
                        this.index=231;
                        break;
                    case 189:
                        this.index=233;
                        break;
                    case 190:
                        this.index=236;
                        break;
                    case 191:
                        this.index=242;
                        break;
                    case 192:
                        this.index=244;
                        break;
                    case 193:
                        this.index=246;
                        break;
                    case 194:
                        this.index=247;
                        break;
                    case 195:
                        this.index=248;
                        break;
                    case 196:
                        this.index=253;
                        break;
                    case 197:
                        this.index=254;
                        break;
                    case 198:
                        this.index=256;
                        break;
                    case 199:
                        this.index=257;
                        break;
                    case 200:
                        this.index=261;
                        break;
                    case 201:
                        this.index=266;
                        break;
                    case 202:
                        this.index=267;
                        break;
                    case 203:
                        this.index=268;
                        break;
                    case 204:
                        this.index=270;
                        break;
                    case 205:
                        this.index=274;
                        break;
                    case 206:
                        this.index=279;
                        break;
                    case 207:
                        this.index=280;
                        break;
                    case 208:
                        this.index=281;
                        break;
                    case 209:
                        this.index=284;
                        break;
                    case 210:
                        this.index=288;
                        break;
                    case 211:
                        this.index=292;
                        break;
                    case 212:
                        this.index=293;
                        break;
                    case 213:
                        this.index=294;
                        break;
                    case 214:
                        this.index=295;
                        break;
                    case 215:
                        this.index=300;
                        break;
                    case 216:
                        this.index=305;
                        break;
                    case 217:
                        this.index=307;
                        break;
                    case 218:
                        this.index=308;
                        break;
                    case 219:
                        this.index=309;
                        break;
                    case 220:
                        this.index=314;
                        break;
                    case 221:
                        this.index=319;
                        break;
                    case 222:
                        this.index=320;
                        break;
                    case 223:
                        this.index=321;
                        break;
                    case 224:
                        this.index=323;
                        break;
                    case 225:
                        this.index=328;
                        break;
                    case 226:
                        this.index=331;
                        break;
                    case 227:
                        this.index=333;
                        break;
                    case 228:
                        this.index=335;
                        break;
                    case 229:
                        this.index=337;
                        break;
                    case 230:
                        this.index=340;
                        break;
                    case 231:
                        this.index=344;
                        break;
                    case 232:
                        this.index=345;
                        break;
                    case 233:
                        this.index=346;
                        break;
                    case 234:
                        this.index=347;
                        break;
                    case 235:
                        this.index=354;
                        break;
                    case 236:
                        this.index=358;
                        break;
                    case 237:
                        this.index=359;
                        break;
                    case 238:
                        this.index=360;
                        break;
                    case 239:
                        this.index=361;
                        break;
                    case 240:
                        this.index=367;
                        break;
                    case 241:
                        this.index=371;
                        break;
                    case 242:
                        this.index=372;
                        break;
                    case 243:
                        this.index=373;
                        break;
                    case 244:
                        this.index=374;
                        break;
                    case 245:
                        this.index=379;
                        break;
                    case 246:
                        this.index=384;
                        break;
                    case 247:
                        this.index=385;
                        break;
                    case 248:
                        this.index=386;
                        break;
                    case 249:
                        this.index=387;
                        break;
                    case 250:
                        this.index=392;
                        break;
                    case 251:
                        this.index=397;
                        break;
                    case 252:
                        this.index=398;
                        break;
                    case 253:
                        this.index=399;
                        break;
                    case 254:
                        this.index=400;
                        break;
                    case 255:
                        this.index=405;
                        break;
                    // 256 gives 419, one of the levels lookupCodeVariant lists for 256. 257 gives
                    // 426, one of the even levels 422 to 432.
                    case 256:
                        this.index=419;
                        break;
                    case 257:
                        this.index=426;
                        break;
                    case 258:
                        this.index=445;
                        break;
                    case 259:
                        this.index=458;
                        break;
                    case 260:
                        this.index=471;
                        break;
                    case 261:
                        this.index=484;
                        break;
                    case 262:
                        this.index=497;
                        break;
                    case 263:
                        this.index=510;
                        break;
                    case 264:
                        this.index=524;
                        break;
                    case 265:
                        this.index=537;
                        break;
                    case 266:
                        this.index=550;
                        break;
                    case 267:
                        this.index=562;
                        break;
                    case 268:
                        this.index=576;
                        break;
                    case 269:
                        this.index=589;
                        break;
                    case 270:
                        this.index=602;
                        break;
                    case 271:
                        this.index=615;
                        break;
                    case 272:
                        this.index=628;
                        break;
                    case 273:
                        this.index=641;
                        break;
                    case 274:
                        this.index=655;
                        break;
                    case 275:
                        this.index=667;
                        break;
                    case 276:
                        this.index=679;
                        break;
                    case 277:
                        this.index=693;
                        break;
                    case 278:
                        this.index=706;
                        break;
                    case 279:
                        this.index=719;
                        break;
                    case 280:
                        this.index=732;
                        break;
                    case 281:
                        this.index=745;
                        break;
                    case 282:
                        this.index=758;
                        break;
                    case 283:
                        this.index=771;
                        break;
                    case 284:
                        this.index=784;
                        break;
                    // 285 gives 797, among the levels 793 to 800 that lookupCodeVariant maps to
                    // 285.
                    case 285:
                        this.index=797;
                        break;
                    // Unlisted codes in modes 1 and 2 keep the earlier index.
                    default:
                }
                break;
            // Modes outside 0 to 2 set no index.
            default:
        }
        // Returns the index field shared with the other two index methods.
        return this.index;
    }
    
    /**
     * Maps a range code back to an index for the given mode, third table.
     * Codes without an entry keep the previous index.
     */
    public final int lookupIndexFromCodeAlt2(int selector,int mode) {
        // Stores mode and selector before dispatch. The selector is a code from lookupCodeSecond's
        // range.
        this.mode=mode;
        this.selector=selector;
        // Mode 0 uses the first table, 1 and 2 the shared second, and any other mode leaves the
        // index unchanged.
        switch (this.mode) {
            case 0:
                //mode0
                switch(this.selector){
                    // Third-table mode 0 codes come back as a level inside the lookupCodeSecond
                    // run. 45 gives 4 (run 1 to 6) and 46 gives 10 (run 7 to 12).
                    case 45:
                        this.index=4;
                        break;
                    case 46:
                        this.index=10;
                        break;
                    case 47:
                        this.index=17;
                        break;
                    case 48:
                        this.index=26;
                        break;
                    case 49:
                        this.index=35;
                        break;
                    case 50:
                        this.index=43;
                        break;
                    case 51:
                        this.index=52;
                        break;
                    case 52:
                        this.index=59;
                        break;
                    case 53:
                        this.index=68;
                        break;
                    case 54:
                        this.index=76;
                        break;
                    case 55:
                        this.index=84;
                        break;
                    case 56:
                        this.index=93;
                        break;
                    case 57:
                        this.index=103;
                        break;
                    case 58:
                        this.index=112;
                        break;
                    // 59 gives 123, inside the 119 to 127 run that follows the first gap in
                    // lookupCodeSecond.
                    case 59:
                        this.index=123;
                        break;
                    case 60:
                        this.index=132;
                        break;
                    case 61:
                        this.index=140;
                        break;
                    case 62:
                        this.index=149;
                        break;
                    case 63:
                        this.index=158;
                        break;
                    case 64:
                        this.index=166;
                        break;
                    case 65:
                        this.index=175;
                        break;
                    case 66:
                        this.index=183;
                        break;
                    case 67:
                        this.index=193;
                        break;
                    case 68:
                        this.index=202;
                        break;
                    case 69:
                        this.index=209;
                        break;
                    case 70:
                        this.index=219;
                        break;
                    case 71:
                        this.index=227;
                        break;
                    case 72:
                        this.index=235;
                        break;
                    case 73:
                        this.index=244;
                        break;
                    case 74:
                        this.index=253;
                        break;
                    case 75:
                        this.index=262;
                        break;
                    case 76:
                        this.index=271;
                        break;
                    case 77:
                        this.index=279;
                        break;
                    case 78:
                        this.index=288;
                        break;
                    case 79:
                        this.index=297;
                        break;
                    case 80:
                        this.index=306;
                        break;
                    case 81:
                        this.index=314;
                        break;
                    case 82:
                        this.index=323;
                        break;
                    case 83:
                        this.index=332;
                        break;
                    case 84:
                        this.index=341;
                        break;
                    case 85:
                        this.index=349;
                        break;
                    case 86:
                        this.index=358;
                        break;
                    case 87:
                        this.index=367;
                        break;
                    case 88:
                        this.index=376;
                        break;
                    case 89:
                        this.index=385;
                        break;
                    case 90:
                        this.index=393;
                        break;
                    case 91:
                        this.index=402;
                        break;
                    case 92:
                        this.index=411;
                        break;
                    case 93:
                        this.index=420;
                        break;
                    case 94:
                        this.index=429;
                        break;
                    case 95:
                        this.index=437;
                        break;
                    case 96:
                        this.index=446;
                        break;
                    case 97:
                        this.index=455;
                        break;
                    case 98:
                        this.index=464;
                        break;
                    case 99:
                        this.index=473;
                        break;
                    // 100 gives 484, inside run 481 to 486. From here the index steps by about
                    // twelve per code.
                    case 100:
                        this.index=484;
                        break;
                    case 101:
                        this.index=495;
                        break;
                    case 102:
                        this.index=508;
                        break;
                    case 103:
                        this.index=520;
                        break;
                    case 104:
                        this.index=533;
                        break;
                    case 105:
                        this.index=545;
                        break;
                    case 106:
                        this.index=557;
                        break;
                    case 107:
                        this.index=570;
                        break;
                    case 108:
                        this.index=582;
                        break;
                    case 109:
                        this.index=593;
                        break;
                    case 110:
                        this.index=606;
                        break;
                    case 111:
                        this.index=618;
                        break;
                    case 112:
                        this.index=630;
                        break;
                    case 113:
                        this.index=643;
                        break;
                    case 114:
                        this.index=655;
                        break;
                    case 115:
                        this.index=667;
                        break;
                    case 116:
                        this.index=680;
                        break;
                    case 117:
                        this.index=692;
                        break;
                    case 118:
                        this.index=705;
                        break;
                    case 119:
                        this.index=717;
                        break;
                    case 120:
                        this.index=729;
                        break;
                    case 121:
                        this.index=740;
                        break;
                    case 122:
                        this.index=754;
                        break;
                    case 123:
                        this.index=766;
                        break;
                    case 124:
                        this.index=779;
                        break;
                    case 125:
                        this.index=790;
                        break;
                    case 126:
                        this.index=803;
                        break;
                    case 127:
                        this.index=815;
                        break;
                    case 128:
                        this.index=827;
                        break;
                    case 129:
                        this.index=839;
                        break;
                    // 130 gives 853, inside the last run 848 to 854. Codes above 130 keep the
                    // earlier index.
                    case 130:
                        this.index=853;
                        break;
                    // Codes outside 45 to 130 keep the previous index.
                    default:
                }
                // Without this break, mode 0 would fall into the mode 1 table. Code 100 would then
                // turn from 484 into 1.
                break;
            case 1:
            case 2:
                //mode1, mode2
                switch(this.selector){
                    // Modes 1 and 2 map codes back to levels from lookupCodeSecond's second table.
                    // 100 gives 1, inside the 1 to 4 group.
                    case 100:
                        this.index=1;
                        break;
                    case 101:
                        this.index=6;
                        break;
                    case 102:
                        this.index=8;
                        break;
                    case 103:
                        this.index=10;
                        break;
                    case 104:
                        this.index=12;
                        break;
                    case 105:
                        this.index=13;
                        break;
                    case 106:
                        this.index=16;
                        break;
                    // 107 gives 23, the last of the 19 to 23 group that lookupCodeSecond maps to
                    // 107.
                    case 107:
                        this.index=23;
                        break;
                    case 108:
                        this.index=25;
                        break;
                    case 109:
                        this.index=26;
                        break;
                    case 110:
                        this.index=28;
                        break;
                    case 111:
                        this.index=35;
                        break;
                    // 112 gives 37, the single level lookupCodeSecond assigns to 112.
                    case 112:
                        this.index=37;
                        break;
                    case 113:
                        this.index=39;
                        break;
                    case 114:
                        this.index=40;
                        break;
                    case 115:
                        this.index=43;
                        break;
                    case 116:
                        this.index=47;
                        break;
                    case 117:
                        this.index=49;
                        break;
                    case 118:
                        this.index=51;
                        break;
                    case 119:
                        this.index=52;
                        break;
                    case 120:
                        this.index=56;
                        break;
                    case 121:
                        this.index=61;
                        break;
                    case 122:
                        this.index=63;
                        break;
                    case 123:
                        this.index=65;
                        break;
                    case 124:
                        this.index=66;
                        break;
                    case 125:
                        this.index=71;
                        break;
                    case 126:
                        this.index=75;
                        break;
                    case 127:
                        this.index=77;
                        break;
                    case 128:
                        this.index=79;
                        break;
                    case 129:
                        this.index=81;
                        break;
                    case 130:
                        this.index=85;
                        break;
                    case 131:
                        this.index=89;
                        break;
                    case 132:
                        this.index=91;
                        break;
                    case 133:
                        this.index=93;
                        break;
                    case 134:
                        this.index=95;
                        break;
                    case 135:
                        this.index=99;
                        break;
                    case 136:
                        this.index=103;
                        break;
                    case 137:
                        this.index=105;
                        break;
                    case 138:
                        this.index=107;
                        break;
                    case 139:
                        this.index=109;
                        break;
                    case 140:
                        this.index=113;
                        break;
                    case 141:
                        this.index=117;
                        break;
                    case 142:
                        this.index=119;
                        break;
                    case 143:
                        this.index=121;
                        break;
                    case 144:
                        this.index=123;
                        break;
                    case 145:
                        this.index=126;
                        break;
                    case 146:
                        this.index=130;
                        break;
                    case 147:
                        this.index=132;
                        break;
                    case 148:
                        this.index=134;
                        break;
                    case 149:
                        this.index=135;
                        break;
                    case 150:
                        this.index=142;
                        break;
                    case 151:
                        this.index=145;
                        break;
                    case 152:
                        this.index=147;
                        break;
                    case 153:
                        this.index=149;
                        break;
                    case 154:
                        this.index=151;
                        break;
                    case 155:
                        this.index=155;
                        break;
                    case 156:
                        this.index=158;
                        break;
                    case 157:
                        this.index=160;
                        break;
                    case 158:
                        this.index=162;
                        break;
                    case 159:
                        this.index=164;
                        break;
                    case 160:
                        this.index=170;
                        break;
                    case 161:
                        this.index=172;
                        break;
                    case 162:
                        this.index=174;
                        break;
                    case 163:
                        this.index=176;
                        break;
                    case 164:
                        this.index=178;
                        break;
                    case 165:
                        this.index=183;
                        break;
                    case 166:
                        this.index=187;
                        break;
                    case 167:
                        this.index=189;
                        break;
                    case 168:
                        this.index=191;
                        break;
                    case 169:
                        this.index=193;
                        break;
                    case 170:
                        this.index=197;
                        break;
                    case 171:
                        this.index=201;
                        break;
                    case 172:
                        this.index=203;
                        break;
                    case 173:
                        this.index=205;
                        break;
                    case 174:
                        this.index=207;
                        break;
                    case 175:
                        this.index=210;
                        break;
                    case 176:
                        this.index=213;
                        break;
                    case 177:
                        this.index=215;
                        break;
                    case 178:
                        this.index=217;
                        break;
                    case 179:
                        this.index=219;
                        break;
                    case 180:
                        this.index=224;
                        break;
                    case 181:
                        this.index=228;
                        break;
                    case 182:
                        this.index=230;
                        break;
                    case 183:
                        this.index=232;
                        break;
                    case 184:
                        this.index=234;
                        break;
                    case 185:
                        this.index=238;
                        break;
                    case 186:
                        this.index=241;
                        break;
                    case 187:
                        this.index=243;
                        break;
                    case 188:
                        this.index=245;
                        break;
                    case 189:
                        this.index=247;
                        break;
                    case 190:
                        this.index=252;
                        break;
                    case 191:
                        this.index=256;
                        break;
                    case 192:
                        this.index=260;
                        break;
                    case 193:
                        this.index=262;
                        break;
                    case 194:
                        this.index=264;
                        break;
                    case 195:
                        this.index=266;
                        break;
                    case 196:
                        this.index=270;
                        break;
                    case 197:
                        this.index=272;
                        break;
                    case 198:
                        this.index=274;
                        break;
                    case 199:
                        this.index=276;
                        break;
                    case 200:
                        this.index=280;
                        break;
                    case 201:
                        this.index=284;
                        break;
                    case 202:
                        this.index=286;
                        break;
                    case 203:
                        this.index=288;
                        break;
                    case 204:
                        this.index=290;
                        break;
                    case 205:
                        this.index=293;
                        break;
                    case 206:
                        this.index=298;
                        break;
                    case 207:
                        this.index=300;
                        break;
                    case 208:
                        this.index=302;
                        break;
                    case 209:
                        this.index=304;
                        break;
                    case 210:
                        this.index=308;
                        break;
                    case 211:
                        this.index=312;
                        break;
                    case 212:
                        this.index=314;
                        break;
                    case 213:
                        this.index=316;
                        break;
                    case 214:
                        this.index=318;
                        break;
                    case 215:
                        this.index=322;
                        break;
                    case 216:
                        this.index=326;
                        break;
                    case 217:
                        this.index=328;
                        break;
                    case 218:
                        this.index=330;
                        break;
                    case 219:
                        this.index=332;
                        break;
                    case 220:
                        this.index=336;
                        break;
                    case 221:
                        this.index=340;
                        break;
                    case 222:
                        this.index=342;
                        break;
                    case 223:
                        this.index=344;
                        break;
                    case 224:
                        this.index=346;
                        break;
                    case 225:
                        this.index=349;
                        break;
                    case 226:
                        this.index=353;
                        break;
                    case 227:
                        this.index=355;
                        break;
                    case 228:
                        this.index=357;
                        break;
                    case 229:
                        this.index=359;
                        break;
                    case 230:
                        this.index=362;
                        break;
                    case 231:
                        this.index=366;
                        break;
                    case 232:
                        this.index=368;
                        break;
                    case 233:
                        this.index=370;
                        break;
                    case 234:
                        this.index=372;
                        break;
                    case 235:
                        this.index=377;
                        break;
                    case 236:
                        this.index=381;
                        break;
                    case 237:
                        this.index=383;
                        break;
                    case 238:
                        this.index=385;
                        break;
                    case 239:
                        this.index=387;
                        break;
                    case 240:
                        this.index=391;
                        break;
                    case 241:
                        this.index=394;
                        break;
                    case 242:
                        this.index=396;
                        break;
                    case 243:
                        this.index=398;
                        break;
                    case 244:
                        this.index=400;
                        break;
                    case 245:
                        this.index=405;
                        break;
                    case 246:
                        this.index=409;
                        break;
                    case 247:
                        this.index=411;
                        break;
                    case 248:
                        this.index=413;
                        break;
                    case 249:
                        this.index=415;
                        break;
                    case 250:
                        this.index=421;
                        break;
                    case 251:
                        this.index=423;
                        break;
                    case 252:
                        this.index=425;
                        break;
                    case 253:
                        this.index=427;
                        break;
                    case 254:
                        this.index=429;
                        break;
                    case 255:
                        this.index=433;
                        break;
                    // 256 gives 447 and 257 gives 460. These are the single levels
                    // lookupCodeSecond lists for those codes, 13 apart.
                    case 256:
                        this.index=447;
                        break;
                    case 257:
                        this.index=460;
                        break;
                    case 258:
                        this.index=475;
                        break;
                    case 259:
                        this.index=488;
                        break;
                    case 260:
                        this.index=504;
                        break;
                    case 261:
                        this.index=517;
                        break;
                    case 262:
                        this.index=531;
                        break;
                    case 263:
                        this.index=545;
                        break;
                    case 264:
                        this.index=559;
                        break;
                    case 265:
                        this.index=574;
                        break;
                    case 266:
                        this.index=585;
                        break;
                    case 267:
                        this.index=600;
                        break;
                    case 268:
                        this.index=615;
                        break;
                    case 269:
                        this.index=627;
                        break;
                    case 270:
                        this.index=642;
                        break;
                    case 271:
                        this.index=656;
                        break;
                    case 272:
                        this.index=671;
                        break;
                    case 273:
                        this.index=684;
                        break;
                    case 274:
                        this.index=698;
                        break;
                    case 275:
                        this.index=714;
                        break;
                    case 276:
                        this.index=725;
                        break;
                    case 277:
                        this.index=739;
                        break;
                    case 278:
                        this.index=754;
                        break;
                    case 279:
                        this.index=767;
                        break;
                    case 280:
                        this.index=781;
                        break;
                    case 281:
                        this.index=796;
                        break;
                    case 282:
                        this.index=808;
                        break;
                    case 283:
                        this.index=824;
                        break;
                    case 284:
                        this.index=837;
                        break;
                    case 285:
                        this.index=851;
                        break;
                    // Unlisted codes in modes 1 and 2, including any above 285, keep the earlier
                    // index.
                    default:
                }
                break;
            // Modes outside 0 to 2 set no index.
            default:
        }
        // Returns the shared index field. After a miss it holds whatever an earlier index lookup
        // on this object stored.
        return this.index;
    }

}
