-- Server database, built into the assets as xzly_server.sqlite.
-- Numeric columns are NOT NULL with defaults: the server reads NULL as "" and the client's getInt fails on it.

CREATE TABLE user(
  user_id INTEGER PRIMARY KEY AUTOINCREMENT,
  user_loginname TEXT, user_password TEXT, user_nickname TEXT,
  user_city INTEGER NOT NULL DEFAULT 0,
  user_shengwang INTEGER NOT NULL DEFAULT 0,
  user_mcoin INTEGER NOT NULL DEFAULT 0,
  user_hcoin INTEGER NOT NULL DEFAULT 0,
  user_yuehun INTEGER NOT NULL DEFAULT 0,
  user_win INTEGER NOT NULL DEFAULT 0,
  user_lose INTEGER NOT NULL DEFAULT 0,
  lscount INTEGER NOT NULL DEFAULT 0,
  denglu_tianshu INTEGER NOT NULL DEFAULT 0,
  lingqu_denglu INTEGER NOT NULL DEFAULT 0,
  emo_lev INTEGER NOT NULL DEFAULT 0,
  user_layer INTEGER NOT NULL DEFAULT 0,
  user_tili INTEGER NOT NULL DEFAULT 300,
  user_progress INTEGER NOT NULL DEFAULT 101,
  user_mission_progress INTEGER NOT NULL DEFAULT 0,
  user_mission_id INTEGER NOT NULL DEFAULT 1,
  user_mission_status INTEGER NOT NULL DEFAULT 0,
  user_jyrefrash INTEGER NOT NULL DEFAULT 1,
  user_layer1 INTEGER NOT NULL DEFAULT 0,
  last_update INTEGER NOT NULL DEFAULT 0);

CREATE TABLE hero(
  hero_id INTEGER PRIMARY KEY AUTOINCREMENT,
  user_id INTEGER, hero_role INTEGER, hero_class TEXT,
  hero_lev INTEGER NOT NULL DEFAULT 1,
  hero_exp INTEGER NOT NULL DEFAULT 0,
  isleade INTEGER NOT NULL DEFAULT 0);

CREATE TABLE bag(
  bag_id INTEGER PRIMARY KEY AUTOINCREMENT,
  user_id INTEGER, goods_code TEXT,
  count INTEGER NOT NULL DEFAULT 1,
  hero_id INTEGER NOT NULL DEFAULT 0,
  goods_lev INTEGER NOT NULL DEFAULT 0);

-- Inserted by position: exactly these columns in this order.
CREATE TABLE skill(
  skill_id INTEGER PRIMARY KEY AUTOINCREMENT,
  skill_code TEXT,
  skill_lev INTEGER NOT NULL DEFAULT 1,
  hero_id INTEGER, user_id INTEGER);

CREATE TABLE friend(user_id INTEGER, friend_id INTEGER);

CREATE TABLE message(
  msg_id INTEGER PRIMARY KEY AUTOINCREMENT,
  user_id_from INTEGER, user_id_to INTEGER,
  msg_context TEXT, send_time TEXT, nick_name TEXT, lev TEXT);

-- rank is given by the insert order: a new player starts at the bottom.
CREATE TABLE jjrank(
  rank INTEGER PRIMARY KEY AUTOINCREMENT,
  user_id INTEGER,
  status INTEGER NOT NULL DEFAULT 1);

CREATE TABLE jjresult(user_id INTEGER, rank INTEGER);

-- The account TestScreen logs in with, a role-0 character as selectRole makes it.
INSERT INTO user (user_id, user_loginname, user_password, user_nickname, user_mcoin, user_hcoin, user_yuehun)
  VALUES (1, 'admin', 'admin', 'admin', 1000, 30, 40);
INSERT INTO hero (hero_id, user_id, hero_role, hero_class, hero_lev, hero_exp, isleade)
  VALUES (1, 1, 0, 'H001', 1, 0, 1);
INSERT INTO skill (skill_code, skill_lev, hero_id, user_id) VALUES ('JN01', 1, 1, 1);
INSERT INTO skill (skill_code, skill_lev, hero_id, user_id) VALUES ('JN04', 1, 1, 1);
INSERT INTO skill (skill_code, skill_lev, hero_id, user_id) VALUES ('JN09', 1, 1, 1);
INSERT INTO skill (skill_code, skill_lev, hero_id, user_id) VALUES ('JN11', 1, 1, 1);
INSERT INTO jjrank (user_id, status) VALUES (1, 1);
