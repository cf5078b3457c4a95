package com.selrelio.pak;

/**
 * Names of the sounds, music, particle effects, texts and spine skeletons, by id. Folders:
 * sound/, music/, dataPartical/, dataTxt/ and spine/ (each skeleton as .json with its .atlas).
 */
public interface GameConstant extends PAK_ASSETS {
	String[] SOUND_NAME = {
			"s00.ogg", "s01.ogg", "s02.ogg", "s03.ogg",
			"s04.ogg", "s05.ogg", "s06.ogg", "s07.ogg",
			"s08.ogg", "s09.ogg", "s10.ogg", "s11.ogg",
			"s12.ogg", "s13.ogg", "s14.ogg", "s15.ogg",
			"hero_1_attack_1.ogg", "hero_1_attack_2.ogg", "hero_1_attack_3.ogg", "hero_1_attack_4.ogg",
			"hero_1_skill_1.ogg", "hero_1_skill_2.ogg", "hero_1_skill_3.ogg", "hero_1_skill_4.ogg",
			"hero_2_attack_1.ogg", "hero_2_skill_1.ogg", "hero_2_skill_2.ogg", "hero_2_skill_3.ogg",
			"hero_2_skill_4.ogg", "hero_3_attack_1.ogg", "hero_3_attack_2.ogg", "hero_3_attack_3.ogg",
			"hero_3_attack_4.ogg", "hero_3_skill_1.ogg", "hero_3_skill_2.ogg", "hero_3_skill_3.ogg",
			"hero_3_skill_4.ogg", "hero_4_attack_1.ogg", "hero_4_attack_4.ogg", "hero_4_skill_1.ogg",
			"hero_4_skill_2.ogg", "hero_4_skill_3.ogg", "hero_4_skill_4.ogg", "hero_5_attack_1.ogg",
			"hero_5_attack_4.ogg", "hero_5_skill_1.ogg", "hero_5_skill_2.ogg", "hero_5_skill_3.ogg",
			"hero_5_skill_4.ogg", "s49.ogg", "hero_1_skill_5.ogg", "hero_1_skill_6.ogg",
			"hero_1_skill_7.ogg", "hero_1_skill_8.ogg", "s54.ogg", "s55.ogg",
			"s56.ogg", "s57.ogg", "s58.ogg", "s59.ogg",
			"s60.ogg", "s61.ogg", "s62.ogg", "s63.ogg",
			"s64.ogg", "s65.ogg", "s66.ogg", "s67.ogg",
			"s68.ogg", "s69.ogg", "s70.ogg", "s71.ogg",
			"s72.ogg", "s73.ogg", "s74.ogg", "s75.ogg",
			"s76.ogg", "s77.ogg", "win.ogg",
	};

	String[] MUSIC_NAME = {
			"m00.mp3", "m01.mp3", "bgm_menu.mp3", "m03.mp3",
			"m04.mp3", "m05.mp3", "bgm_title.mp3", "bgm_fight_end.mp3",
	};

	String[] DATAPARTICAL_NAME = {
			"e00.p", "e01.p", "e02.p", "e03.p", "e04.p", "e05.p", "e06.p", "e07.p",
			"e08.p", "e09.p", "e10.p", "e11.p", "e12.p", "e13.p", "e14.p", "e15.p",
			"e16.p", "e17.p", "e18.p", "e19.p", "e20.p", "e21.p", "e22.p", "e23.p",
			"e24.p", "e25.p", "e26.p", "e27.p", "e28.p", "e29.p", "e30.p", "e31.p",
			"e32.p", "e33.p", "e34.p", "e35.p", "e36.p", "e37.p", "e38.p",
	};

	String[] DATATXT_NAME = {};

	String[] SPINE_NAME = {
			"Skill", "wangsha", "ACTChuChang", "BossChuchang", "dishi", "tianfu",
			"huangfeng", "fengmian", "ginga", "sailuo", "mebius", "moster_01",
			"moster_02", "moster_03", "moster_04", "moster_05", "moster_06", "moster_07",
			"moster_08", "moster_09", "moster_10", "moster_11", "moster_12", "moster_13",
			"buwang", "xuetiao",
	};
}
