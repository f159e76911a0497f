-- Client game data (zieckey.db), read-only: skills, equipment and items, story stages, tower floors.
-- Values the code does not give are plain ones derived from each row's code and level.

CREATE TABLE skill(code TEXT PRIMARY KEY, name TEXT NOT NULL, lev INTEGER NOT NULL, "desc" TEXT NOT NULL DEFAULT '',
  xiaohao INTEGER NOT NULL, shifanggailv TEXT NOT NULL, shanghaixishu TEXT NOT NULL,
  lev_up_hcoin INTEGER NOT NULL DEFAULT 0, lev_up_mcoin INTEGER NOT NULL DEFAULT 0);
CREATE TABLE equip(code TEXT PRIMARY KEY, name TEXT NOT NULL, type INTEGER NOT NULL, strong_lev INTEGER NOT NULL,
  strong_type TEXT NOT NULL DEFAULT '', base_data INTEGER NOT NULL DEFAULT 0,
  role_0 INTEGER NOT NULL DEFAULT 0, role_1 INTEGER NOT NULL DEFAULT 0, role_2 INTEGER NOT NULL DEFAULT 0,
  up_mcoin INTEGER NOT NULL DEFAULT 0, buy_mcoin TEXT NOT NULL DEFAULT '', buy_hcoin TEXT NOT NULL DEFAULT '',
  "desc" TEXT NOT NULL DEFAULT '');
CREATE TABLE putong_cp(id INTEGER PRIMARY KEY, design TEXT NOT NULL, reward TEXT NOT NULL);
CREATE TABLE jingying_cp(id INTEGER PRIMARY KEY, design TEXT NOT NULL, reward TEXT NOT NULL);

-- Skills JN01..JN14, levels 1..20: code JNxxLL. JN12..JN14 are used by enemies only.
INSERT INTO skill
WITH RECURSIVE lv(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM lv WHERE n < 20),
  s(i, name) AS (VALUES (1, '祭月'), (2, '破晓'), (3, '天雷'), (4, '僵化'), (5, '毒化'), (6, '无坚不摧'), (7, '守护之盾'),
    (8, '治疗'), (9, '圣光'), (10, '狼嚎'), (11, '嗜血'), (12, '白夜'), (13, '十字'), (14, '绝望'))
SELECT printf('JN%02d%02d', i, n), name, n, name || ' ' || n || '级', 30, printf('%.2f', 0.3 + n * 0.01),
  printf('%.1f', 1 + n * 0.1), n * 10, n * 500
FROM s, lv;

-- Equipment ZB0XY, X = type 1..7, Y = series 0..3, strengthen levels 0..99: code ZB0XYLL.
INSERT INTO equip
WITH RECURSIVE lv(n) AS (SELECT 0 UNION ALL SELECT n + 1 FROM lv WHERE n < 99),
  series(y, name) AS (VALUES (0, '暗夜'), (1, '血夜'), (2, '裂月'), (3, '碎空')),
  slot(x, name, prop) AS (VALUES (1, '爪', 'attack'), (2, '刃', 'attack'), (3, '弓', 'attack'), (4, '笠', 'hit'),
    (5, '甲', 'defense'), (6, '履', 'speed'), (7, '魂', 'hp')),
  e AS (SELECT x, y, n, series.name || '之' || slot.name AS name, prop, (y + 1) * (10 + 2 * n) AS val
    FROM series, slot, lv)
SELECT printf('ZB0%d%d%02d', x, y, n), name, x, n, prop, val, val, val, val,
  CASE WHEN n < 99 THEN 100 * (n + 1) * (y + 1) ELSE 0 END,
  CASE WHEN y < 2 THEN CAST(1000 * (y + 1) AS TEXT) ELSE '' END,
  CASE WHEN y >= 2 THEN CAST(10 * (y - 1) AS TEXT) ELSE '' END, ''
FROM e;

-- Stamina item (login rewards), moon-essence item and the recharge goods; base_data of type 11 is the goods_id.
INSERT INTO equip VALUES ('DJ08100', '体力包(小)', 8, 99, 'tili', 50, 0, 0, 0, 0, '', '20', '恢复50点体力');
INSERT INTO equip VALUES ('DJ09100', '月魄包', 9, 99, 'yuepo', 500, 0, 0, 0, 0, '', '20', '获得500月魄');
INSERT INTO equip
WITH c(k, id, name, points) AS (VALUES (1, 1, '金币x1', 100), (2, 2, '金币x25', 2000), (3, 3, '金币x60', 4000),
  (4, 4, '金币x100', 6000), (5, 16, '体力全满', 200), (6, 20, '月魄x20000', 1000), (7, 18, '银币x300000', 1000))
SELECT printf('CZ%03d00', k), name, 11, 99, 'chongzhi', id, 0, 0, 0, 0, '', CAST(points AS TEXT), name FROM c;

-- Story stages: chapter C 1..5, stage S 1..20, id C*100+S; the 20th stage of a chapter has its boss.
-- One enemy at level C (the boss at C+1): the enemies' stats grow faster by level than the heroes', whose
-- level along the mission chain goes from 3 at the first stage to about 16 at the last.
-- Reward: exp,silver,drop code,drop chance.
INSERT INTO putong_cp
WITH RECURSIVE st(n) AS (SELECT 1 UNION ALL SELECT n + 1 FROM st WHERE n < 100),
  p AS (SELECT (n - 1) / 20 + 1 AS c, (n - 1) % 20 + 1 AS s, n FROM st)
SELECT c * 100 + s,
  CASE WHEN s = 20 THEN printf('GW03%d*%d', 21 + c, c + 1)
    ELSE printf('GW010%d*%d', (n - 1) % 8 + 1, c) END,
  printf('%d,%d,ZB0%d%d00,0.1', 10 * n, 50 * n, (n - 1) % 7 + 1, min(c - 1, 3))
FROM p;

-- Tower floors 1..108: the floor's monster (in the order of the tower screen's list) at the floor's level.
-- Reward: exp,silver,yuehun.
INSERT INTO jingying_cp
WITH RECURSIVE f(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM f WHERE i < 108),
  m(codes) AS (VALUES ('GW0430,GW0430,GW0430,GW0430,GW0430,GW0430,GW0430,GW0430,GW0430,GW0430,GW0433,GW0433,GW0433,GW0433,GW0433,GW0434,GW0434,GW0434,GW0434,GW0434,GW0435,GW0435,GW0435,GW0435,GW0435,GW0436,GW0436,GW0436,GW0436,GW0543,GW0545,GW0545,GW0545,GW0545,GW0545,GW0544,GW0544,GW0544,GW0544,GW0544,GW0538,GW0538,GW0538,GW0538,GW0538,GW0543,GW0543,GW0543,GW0543,GW0543,GW0542,GW0542,GW0542,GW0542,GW0542,GW0541,GW0541,GW0541,GW0541,GW0541,GW0546,GW0546,GW0546,GW0546,GW0546,GW0545,GW0545,GW0545,GW0545,GW0545,GW0547,GW0547,GW0547,GW0547,GW0547,GW0548,GW0548,GW0548,GW0548,GW0547,GW0543,GW0543,GW0543,GW0543,GW0543,GW0657,GW0657,GW0657,GW0657,GW0543,GW0549,GW0549,GW0549,GW0549,GW0549,GW0550,GW0550,GW0550,GW0550,GW0550,GW0543,GW0544,GW0545,GW0546,GW0547,GW0548,GW0549,GW0550'))
SELECT i, substr(codes, (i - 1) * 7 + 1, 6) || '*' || i, printf('%d,%d,%d', 20 * i, 100 * i, 5 * i) FROM f, m;
