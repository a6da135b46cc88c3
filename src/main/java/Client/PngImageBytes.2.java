package Client;

/**
 * The static block runs once, when this class is first initialized. The array is a local variable
 * of that block and is not stored in any field, so nothing outside the block can reach it after
 * the block ends.
 */
public final class PngImageBytes {

    // Fills a local byte array with the bytes of a 32x32 RGBA PNG image.
    static {
        // Java zero-fills a new array, so every index not assigned below holds 0. Skipped indices
        // are zero bytes, and shifting any assignment by one changes the byte sequence.
        byte[] PNG = new byte[456];
        // The (byte) cast is required for values 0x80 and above, which lie outside Java's signed
        // byte range of -128..127. The cast keeps the bit pattern, so 0x89 is stored as -119.
        // Values below 0x80 are cast only for uniformity.
        PNG[0] = (byte) 0x89; PNG[1] = (byte) 0x50; PNG[2] = (byte) 0x4E; PNG[3] = (byte) 0x47;
        PNG[4] = (byte) 0x0D; PNG[5] = (byte) 0x0A; PNG[6] = (byte) 0x1A; PNG[7] = (byte) 0x0A;

        PNG[11] = (byte) 0x0D; PNG[12] = (byte) 0x49; PNG[13] = (byte) 0x48; PNG[14] = (byte) 0x44;
        PNG[15] = (byte) 0x52;
        PNG[19] = (byte) 0x20;
        PNG[23] = (byte) 0x20;
        PNG[24] = (byte) 0x08;
        PNG[25] = (byte) 0x06;

        PNG[29] = (byte) 0x73;
        PNG[30] = (byte) 0x7A;
        PNG[31] = (byte) 0x7A;
        PNG[32] = (byte) 0xF4;

        PNG[35] = (byte) 0x01;
        PNG[36] = (byte) 0x8F;

        PNG[37] = (byte) 0x49; PNG[38] = (byte) 0x44;
        PNG[39] = (byte) 0x41; PNG[40] = (byte) 0x54;
        PNG[41] = (byte) 0x58;

        PNG[42] = (byte) 0xC3; PNG[43] = (byte) 0x63; PNG[44] = (byte) 0x60; PNG[45] = (byte) 0x18;
        PNG[46] = (byte) 0x05; PNG[47] = (byte) 0xA3; PNG[48] = (byte) 0x60; PNG[49] = (byte) 0xC4;
        PNG[50] = (byte) 0x03; PNG[51] = (byte) 0x16; PNG[52] = (byte) 0x16; PNG[53] = (byte) 0x16;
        PNG[54] = (byte) 0x25; PNG[55] = (byte) 0x46; PNG[56] = (byte) 0x46; PNG[57] = (byte) 0xC6;
        PNG[58] = (byte) 0xDD; PNG[59] = (byte) 0x40; PNG[60] = (byte) 0xFC; PNG[61] = (byte) 0x9C;
        PNG[62] = (byte) 0xCE; PNG[63] = (byte) 0x78; PNG[64] = (byte) 0x37; PNG[65] = (byte) 0xC8;
        PNG[66] = (byte) 0x6E; PNG[67] = (byte) 0x90; PNG[68] = (byte) 0x1B; PNG[69] = (byte) 0x8E;
        PNG[70] = (byte) 0x03; PNG[71] = (byte) 0xF1; PNG[72] = (byte) 0xFF; PNG[73] = (byte) 0x01;
        PNG[74] = (byte) 0xC2; PNG[75] = (byte) 0x20; PNG[76] = (byte) 0xBB; PNG[77] = (byte) 0x19;
        PNG[78] = (byte) 0xFE; PNG[79] = (byte) 0x0E; PNG[80] = (byte) 0xA0; PNG[81] = (byte) 0x03;
        PNG[82] = (byte) 0x40; PNG[83] = (byte) 0x76; PNG[84] = (byte) 0x0F; PNG[85] = (byte) 0x98;
        PNG[86] = (byte) 0xE5; PNG[87] = (byte) 0x30; PNG[88] = (byte) 0x3C; PNG[89] = (byte) 0xF8;
        PNG[90] = (byte) 0x1C; PNG[91] = (byte) 0xF0; PNG[92] = (byte) 0x1D; PNG[93] = (byte) 0x88;
        PNG[94] = (byte) 0x7F; PNG[95] = (byte) 0x02; PNG[96] = (byte) 0x13; PNG[97] = (byte) 0xC9;
        PNG[98] = (byte) 0x47; PNG[99] = (byte) 0x10; PNG[100] = (byte) 0x06; PNG[101] = (byte) 0xB1;
        PNG[102] = (byte) 0x49; PNG[103] = (byte) 0x35; PNG[104] = (byte) 0x14; PNG[105] = (byte) 0xA8;
        PNG[106] = (byte) 0xEF; PNG[107] = (byte) 0x26; PNG[108] = (byte) 0x10; PNG[109] = (byte) 0xDF;
        PNG[110] = (byte) 0x86; PNG[111] = (byte) 0x05; PNG[112] = (byte) 0x33; PNG[113] = (byte) 0x90;
        PNG[114] = (byte) 0x7D; PNG[115] = (byte) 0x19; PNG[116] = (byte) 0x88; PNG[117] = (byte) 0x1F;
        PNG[118] = (byte) 0x12; PNG[119] = (byte) 0x74; PNG[121] = (byte) 0x50; PNG[122] = (byte) 0xD1;
        PNG[123] = (byte) 0x5E; PNG[124] = (byte) 0x41; PNG[125] = (byte) 0x41; PNG[126] = (byte) 0x41;
        PNG[127] = (byte) 0x16; PNG[128] = (byte) 0x20; PNG[129] = (byte) 0xDD; PNG[130] = (byte) 0x0B;
        PNG[131] = (byte) 0xCB; PNG[132] = (byte) 0x25; PNG[133] = (byte) 0xDC; PNG[134] = (byte) 0xDC;
        PNG[135] = (byte) 0xDC; PNG[136] = (byte) 0x5C; PNG[137] = (byte) 0x40; PNG[138] = (byte) 0xEA;
        PNG[139] = (byte) 0x3A; PNG[140] = (byte) 0x91; PNG[141] = (byte) 0x96; PNG[142] = (byte) 0x7F;
        PNG[143] = (byte) 0x04; PNG[144] = (byte) 0xA6; PNG[145] = (byte) 0x6C; PNG[146] = (byte) 0x27;
        PNG[147] = (byte) 0x90; PNG[148] = (byte) 0x3E; PNG[149] = (byte) 0x5E; PNG[150] = (byte) 0x5E;
        PNG[151] = (byte) 0x5E; PNG[152] = (byte) 0x36; PNG[153] = (byte) 0x26; PNG[154] = (byte) 0x26;
        PNG[155] = (byte) 0xA6; PNG[156] = (byte) 0xBD; PNG[157] = (byte) 0xAC; PNG[158] = (byte) 0xAC;
        PNG[159] = (byte) 0xAC; PNG[160] = (byte) 0x7A; PNG[161] = (byte) 0x30; PNG[162] = (byte) 0xB3;
        PNG[163] = (byte) 0x98; PNG[164] = (byte) 0x99; PNG[165] = (byte) 0x99; PNG[166] = (byte) 0xE3;
        PNG[167] = (byte) 0xB0; PNG[168] = (byte) 0xA4; PNG[169] = (byte) 0x39; PNG[170] = (byte) 0x14;
        PNG[171] = (byte) 0x07; PNG[172] = (byte) 0x5C; PNG[173] = (byte) 0x04; PNG[174] = (byte) 0x1A;
        PNG[175] = (byte) 0xD0; PNG[176] = (byte) 0x0F; PNG[177] = (byte) 0xA4; PNG[178] = (byte) 0x17;
        PNG[179] = (byte) 0x42; PNG[180] = (byte) 0xB3; PNG[181] = (byte) 0x68; PNG[182] = (byte) 0x0D;
        PNG[183] = (byte) 0x94; PNG[184] = (byte) 0x7F; PNG[185] = (byte) 0x9F; PNG[186] = (byte) 0x18;
        PNG[187] = (byte) 0x07; PNG[189] = (byte) 0x2D; PNG[190] = (byte) 0xAC; PNG[191] = (byte) 0x80;
        PNG[192] = (byte) 0x59; PNG[193] = (byte) 0x06; PNG[194] = (byte) 0x64; PNG[195] = (byte) 0x87;
        PNG[196] = (byte) 0x01; PNG[197] = (byte) 0x2D; PNG[198] = (byte) 0x0C; PNG[199] = (byte) 0x43;
        PNG[200] = (byte) 0xCF; PNG[201] = (byte) 0xF6; PNG[202] = (byte) 0x40; PNG[203] = (byte) 0xB3;
        PNG[204] = (byte) 0xE6; PNG[205] = (byte) 0xE3; PNG[206] = (byte) 0x73; PNG[207] = (byte) 0xC0;
        PNG[208] = (byte) 0x54; PNG[209] = (byte) 0xA8; PNG[210] = (byte) 0xA2; PNG[211] = (byte) 0x5E;
        PNG[212] = (byte) 0xA8; PNG[213] = (byte) 0x21; PNG[214] = (byte) 0xB0; PNG[215] = (byte) 0x90;
        PNG[216] = (byte) 0xD8; PNG[217] = (byte) 0x4A; PNG[218] = (byte) 0x8C; PNG[219] = (byte) 0x03;
        PNG[220] = (byte) 0x80; PNG[221] = (byte) 0x8E; PNG[222] = (byte) 0x75; PNG[223] = (byte) 0x41;
        PNG[224] = (byte) 0xB2; PNG[225] = (byte) 0xA8; PNG[226] = (byte) 0x91; PNG[227] = (byte) 0x9D;
        PNG[228] = (byte) 0x9D; PNG[229] = (byte) 0x5D; PNG[230] = (byte) 0x05; PNG[231] = (byte) 0x8B;
        PNG[232] = (byte) 0x03; PNG[233] = (byte) 0xB2; PNG[234] = (byte) 0x88; PNG[235] = (byte) 0x0E;
        PNG[236] = (byte) 0x01; PNG[237] = (byte) 0xA0; PNG[238] = (byte) 0x03; PNG[239] = (byte) 0x36;
        PNG[240] = (byte) 0x93; PNG[241] = (byte) 0x18; PNG[242] = (byte) 0x02; PNG[243] = (byte) 0x45;
        PNG[244] = (byte) 0x48; PNG[245] = (byte) 0x21; PNG[246] = (byte) 0x10; PNG[247] = (byte) 0x05;
        PNG[248] = (byte) 0x0C; PNG[249] = (byte) 0x81; PNG[250] = (byte) 0x20; PNG[251] = (byte) 0x2C;
        PNG[252] = (byte) 0x0E; PNG[253] = (byte) 0x98; PNG[254] = (byte) 0x89; PNG[255] = (byte) 0xCF;
        PNG[256] = (byte) 0x01; PNG[257] = (byte) 0x3B; PNG[258] = (byte) 0xE5; PNG[259] = (byte) 0xE4;
        PNG[260] = (byte) 0xE4; PNG[261] = (byte) 0x98; PNG[262] = (byte) 0x90; PNG[263] = (byte) 0x43;
        PNG[264] = (byte) 0x40; PNG[265] = (byte) 0x40; PNG[266] = (byte) 0x40; PNG[267] = (byte) 0x80;
        PNG[268] = (byte) 0x0D; PNG[269] = (byte) 0x94; PNG[270] = (byte) 0x88; PNG[271] = (byte) 0x88;
        PNG[272] = (byte) 0x4C; PNG[273] = (byte) 0x03; PNG[274] = (byte) 0x6F; PNG[275] = (byte) 0x81;
        PNG[276] = (byte) 0x71; PNG[277] = (byte) 0x6E; PNG[278] = (byte) 0x06; PNG[279] = (byte) 0x4D;
        PNG[280] = (byte) 0x3B; PNG[281] = (byte) 0x1C; PNG[282] = (byte) 0x40; PNG[283] = (byte) 0xFD;
        PNG[284] = (byte) 0x3B; PNG[285] = (byte) 0xD9; PNG[286] = (byte) 0xD8; PNG[287] = (byte) 0xD8;
        PNG[288] = (byte) 0xE0; PNG[289] = (byte) 0xA1; PNG[291] = (byte) 0xF4;
        PNG[292] = (byte) 0x4C;
        PNG[294] = (byte) 0x90;
        PNG[295] = (byte) 0xFA; PNG[296] = (byte) 0x8D; PNG[297] = (byte) 0x37; PNG[298] = (byte) 0x17;
        PNG[300] = (byte) 0x2D; PNG[301] = (byte) 0x7B; PNG[302] = (byte) 0x0B; PNG[303] = (byte) 0xA4;
        PNG[304] = (byte) 0x3F; PNG[305] = (byte) 0x03; PNG[306] = (byte) 0xE9; PNG[307] = (byte) 0xA7;
        PNG[308] = (byte) 0x50; PNG[309] = (byte) 0xFA; PNG[310] = (byte) 0x3D; PNG[311] = (byte) 0x89;
        PNG[312] = (byte) 0xB9;
        PNG[314] = (byte) 0x94; PNG[315] = (byte) 0xEA; PNG[316] = (byte) 0xCF; PNG[317] = (byte) 0x82;
        PNG[318] = (byte) 0x30; PNG[319] = (byte) 0x34; PNG[320] = (byte) 0xC1; PNG[321] = (byte) 0xFD;
        PNG[322] = (byte) 0x06; PNG[323] = (byte) 0xB2; PNG[324] = (byte) 0x8F; PNG[325] = (byte) 0x03;
        PNG[326] = (byte) 0xF1; PNG[327] = (byte) 0x55; PNG[328] = (byte) 0x62; PNG[329] = (byte) 0xB3;
        PNG[330] = (byte) 0xE1; PNG[331] = (byte) 0x80; PNG[332] = (byte) 0x97; PNG[333] = (byte) 0x03;
        PNG[334] = (byte) 0x03; PNG[335] = (byte) 0xEA;
        PNG[337] = (byte) 0x50; PNG[338] = (byte) 0xF0; PNG[339] = (byte) 0xFD; PNG[340] = (byte) 0x44;
        PNG[341] = (byte) 0xC6; PNG[342] = (byte) 0x48; PNG[343] = (byte) 0xF9; PNG[344] = (byte) 0xF6;
        PNG[345] = (byte) 0x37; PNG[346] = (byte) 0x16; PNG[347] = (byte) 0x39; PNG[348] = (byte) 0x58;
        PNG[349] = (byte) 0xB4; PNG[350] = (byte) 0xA1; PNG[351] = (byte) 0xCB; PNG[352] = (byte) 0xFD;
        PNG[353] = (byte) 0x46; PNG[354] = (byte) 0x92; PNG[355] = (byte) 0x43; PNG[356] = (byte) 0xD7;
        PNG[357] = (byte) 0x83; PNG[358] = (byte) 0x3B; PNG[359] = (byte) 0x0D; PNG[360] = (byte) 0xC0;
        PNG[361] = (byte) 0xB2; PNG[362] = (byte) 0x21; PNG[363] = (byte) 0x1A; PNG[364] = (byte) 0x38;
        PNG[365] = (byte) 0x0D; PNG[366] = (byte) 0x4D; PNG[367] = (byte) 0xE1; PNG[368] = (byte) 0x59;
        PNG[369] = (byte) 0x58; PNG[370] = (byte) 0x52; PNG[371] = (byte) 0xF4; PNG[372] = (byte) 0x77;
        PNG[373] = (byte) 0x68; PNG[374] = (byte) 0xF6; PNG[375] = (byte) 0x33; PNG[376] = (byte) 0x43;
        PNG[377] = (byte) 0x16; PNG[378] = (byte) 0x07; PNG[379] = (byte) 0x66; PNG[380] = (byte) 0x3F;
        PNG[381] = (byte) 0x1D; PNG[382] = (byte) 0x64; PNG[383] = (byte) 0x0B; PNG[384] = (byte) 0xD0;
        PNG[385] = (byte) 0x40; PNG[386] = (byte) 0x02; PNG[387] = (byte) 0xBE; PNG[388] = (byte) 0x10;
        PNG[389] = (byte) 0xB8; PNG[390] = (byte) 0x08; PNG[391] = (byte) 0xC4; PNG[392] = (byte) 0xFD;
        PNG[393] = (byte) 0x68; PNG[394] = (byte) 0xF8; PNG[395] = (byte) 0x39; PNG[396] = (byte) 0x54;
        PNG[397] = (byte) 0x6E; PNG[398] = (byte) 0x3F; PNG[399] = (byte) 0x16; PNG[400] = (byte) 0xB9;
        PNG[401] = (byte) 0xDF; PNG[402] = (byte) 0x50; PNG[403] = (byte) 0x87; PNG[404] = (byte) 0x2F;
        PNG[405] = (byte) 0x47; PNG[406] = (byte) 0x16; PNG[407] = (byte) 0x07; PNG[408] = (byte) 0xF2;
        PNG[409] = (byte) 0x17; PNG[410] = (byte) 0x23; PNG[411] = (byte) 0x99; PNG[412] = (byte) 0x39;
        PNG[413] = (byte) 0x11; PNG[414] = (byte) 0x4D; PNG[415] = (byte) 0xCF; PNG[416] = (byte) 0x4E;
        PNG[417] = (byte) 0x74; PNG[418] = (byte) 0x07; PNG[419] = (byte) 0x0C; PNG[420] = (byte) 0x78;
        PNG[421] = (byte) 0x75; PNG[422] = (byte) 0x3C; PNG[423] = (byte) 0xB0; PNG[424] = (byte) 0x0D;
        PNG[425] = (byte) 0x92; PNG[426] = (byte) 0xC1; PNG[427] = (byte) 0xD0; PNG[428] = (byte) 0x24;
        PNG[429] = (byte) 0x1B; PNG[430] = (byte) 0x05; PNG[431] = (byte) 0xA3; PNG[432] = (byte) 0x60;
        PNG[433] = (byte) 0x64; PNG[434] = (byte) 0x03;
        PNG[436] = (byte) 0x40; PNG[437] = (byte) 0x0E; PNG[438] = (byte) 0x20; PNG[439] = (byte) 0x26;
        PNG[440] = (byte) 0xDF; PNG[441] = (byte) 0x36; PNG[442] = (byte) 0x8A; PNG[443] = (byte) 0xD0;
        PNG[448] = (byte) 0x49; PNG[449] = (byte) 0x45; PNG[450] = (byte) 0x4E; PNG[451] = (byte) 0x44;
        PNG[452] = (byte) 0xAE; PNG[453] = (byte) 0x42; PNG[454] = (byte) 0x60; PNG[455] = (byte) 0x82;
    }
}
