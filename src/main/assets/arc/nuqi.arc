# nuqi: one action of 6 frames (format: ArcticAction)
# regions: 1, each 128x128; PlayerWarUI rage glow, loops, centred
action 100
frame 0 32 32 64 64 -32 -32
frame 0 26 26 76 76 -38 -38
frame 0 19 19 90 90 -45 -45
frame 0 13 13 102 102 -51 -51
frame 0 6 6 116 116 -58 -58
frame 0 0 0 128 128 -64 -64
