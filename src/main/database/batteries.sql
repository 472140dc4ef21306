-- Invented sample data for batteries.db, the database that db/DB.java and db/DBQuery.java read.
-- Made again with (see README.md):
--   sqlite3 batteries.db < src/main/database/batteries.sql
CREATE TABLE batteries (brand TEXT, model TEXT, modgr TEXT, mot_erg TEXT, modgr_mot_erg TEXT, range TEXT,
  S3_KSN_NUMMER TEXT, S3_SOFA TEXT, S4_KSN_NUMMER TEXT, S4_SOFA TEXT, S5_KSN_NUMMER TEXT, S5_SOFA TEXT,
  S4EFB_KSN_NUMMER TEXT, S4EFB_SOFA TEXT, S5AGM_KSN_NUMMER TEXT, S5AGM_SOFA TEXT);
INSERT INTO batteries VALUES
  ('Audi', 'A4', '2.0 TDI', 'Diesel', '', '2008-2011', '', '', 'S4 005', 'k1,k2', 'S5 008', '', '', '', '', ''),
  ('Audi', 'A4', '2.0 TDI', '', 'Start-Stop', '2012-2015', '', '', 'S4 008', 'k2', '', '', '', '', '', ''),
  ('Audi', 'A4', '2.0 TDI', 'Diesel', 'Start-Stop', '2016-2019', '', '', '', '', 'S5 008', '', '', '', '', ''),
  ('Audi', 'A4', '2.0 TDI', '', '', '2020-2023', 'S3 001', '', '', '', '', '', '', '', '', ''),
  ('Audi', 'A4', '1.8 TFSI', 'Petrol', '', '2008-2015', 'S3 001', '', 'S4 005', '', '', '', '', '', '', ''),
  ('Audi', 'A3', '1.6 TDI', 'Diesel', '', '2004-2012', '', '', 'S4 005', '', '', '', '', '', '', ''),
  ('Alfa Romeo', '159', '1.9 JTDM', 'Diesel', '', '2005-2011', '', '', '', '', 'S5 008', 'k1', '', '', '', ''),
  ('BMW', '3er', '320d', 'Diesel', '', '2005-2012', '', '', 'S4 008', '', '', '', '', '', '', ''),
  ('Citroen', 'C3', '1.4 HDi', 'Diesel', '', '2002-2009', 'S3 001', '', '', '', '', '', '', '', '', '');

CREATE TABLE batteries_details (m_aa_ersatz TEXT, ksn_nummer TEXT, typformel TEXT, etn_nummer TEXT,
  spannung TEXT, kapazitaet TEXT, kaeltepruefstrom TEXT, abmessungen TEXT,
  bildnummern_02 TEXT, bildnummern_03 TEXT, bildnummern_04 TEXT, bildnummern_06 TEXT, line TEXT);
INSERT INTO batteries_details VALUES
  ('0092S30010', 'S3 001', 'S3 001', '541 400 036', '12', '41', '360', '207x175x175', '', '', '', '', 'S3'),
  ('0092S40050', 'S4 005', 'S4 005', '560 409 054', '12', '60', '540', '242x175x175', '', '', '', '', 'S4'),
  ('0092S40080', 'S4 008', 'S4 008', '574 012 068', '12', '74', '680', '278x175x190', '', '', '', '', 'S4'),
  ('0092S50080', 'S5 008', 'S5 008', '577 400 078', '12', '77', '780', '278x175x190', '', '', '', '', 'S5');

CREATE TABLE sofa (sofa TEXT, spras TEXT, sfbez TEXT);
INSERT INTO sofa VALUES
  ('k1', 'EN', 'Use only in vehicles without start-stop system.'),
  ('k2', 'EN', 'An adapter for the battery holder is needed.'),
  ('k1', 'DE', 'Nur in Fahrzeugen ohne Start-Stopp-System verwenden.');

CREATE TABLE video_metadata (POS INTEGER, LANGUAGE TEXT, URL TEXT, APP_TITLE TEXT, DURATION TEXT);
INSERT INTO video_metadata VALUES
  (2, 'en', 'https://videos.example.com/watch?v=vid002&list=howto', 'Testing a battery', '2:05'),
  (1, 'en', 'https://videos.example.com/watch?v=vid001', 'Changing a battery', '3:12'),
  (1, 'de', 'https://videos.example.com/watch?v=vid101', 'Batterie wechseln', '3:20');
